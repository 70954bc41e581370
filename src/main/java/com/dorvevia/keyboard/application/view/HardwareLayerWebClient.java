package com.dorvevia.keyboard.application.view;

import android.os.Build;
import android.webkit.WebView;

class HardwareLayerWebClient extends AboutFragment.ExternalLinkClient {
    final AboutFragment owner;

    HardwareLayerWebClient(AboutFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.setLayerType(1, null);
        }
    }
}
