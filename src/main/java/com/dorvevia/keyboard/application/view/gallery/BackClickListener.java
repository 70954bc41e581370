/*
 * Sends a tap on the gallery's back image to the activity's onBackPressed, acting like the system
 * back key.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final GalleryActivity activity;

    BackClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
