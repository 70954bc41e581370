/*
 * WebView client that keeps ExternalLinkClient's habit of opening links outside the view, and
 * switches the view to a software layer each time a page finishes.
 */
package com.dorvevia.keyboard.application.view;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

class SoftwareLayerWebClient extends AboutFragment.ExternalLinkClient {
    final AboutFragment owner;

    SoftwareLayerWebClient(AboutFragment owner) {
        // owner.super() is required because ExternalLinkClient is an inner class tied to an
        // AboutFragment instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
