/*
 * CommitContent handler for HomeFragment. It checks the content's type against the field's
 * declared list, takes the read grant when one is offered, and then loads the content URI into the
 * fragment's WebView.
 */
package com.dorvevia.keyboard.application.view;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

class UrlLoadListener implements CommitContent {
    final HomeFragment owner;

    UrlLoadListener(HomeFragment owner) {
        this.owner = owner;
    }

    /**
     * Content of a type the field declared is shown in the home page's WebView; anything else is
     * refused.
     */
    @Override
    public boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts, String[] mimeTypes) {
        boolean supported = false;
        // Example: with ["image/gif"] declared, content described as image/gif matches, while a
        // PNG leaves supported false and returns false.
        for (String mimeType : mimeTypes) {
            if (inputContentInfo.getDescription().hasMimeType(mimeType)) {
                supported = true;
                break;
            }
        }
        if (!supported) {
            return false;
        }
        // Permission is requested only when the flag says a grant was offered; if the request
        // throws, the content is refused instead of being loaded.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        owner.webView.loadUrl(inputContentInfo.getContentUri().toString());
        // True tells the keyboard the content was taken.
        return true;
    }
}
