/*
 * Dialog button listener that answers a WebView SSL error by letting the load continue through the
 * stored handler.
 */
package com.dorvevia.keyboard;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final SslErrorHandler handler;

    SslProceedListener(MainActivity.TranslateWebViewClient client, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
