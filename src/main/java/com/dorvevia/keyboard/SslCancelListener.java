/*
 * Dialog button listener that answers a WebView SSL error by cancelling the load through the
 * stored handler.
 */
package com.dorvevia.keyboard;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;

    SslCancelListener(MainActivity.TranslateWebViewClient client, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
