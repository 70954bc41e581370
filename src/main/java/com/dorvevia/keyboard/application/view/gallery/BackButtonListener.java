/*
 * Makes a view's click act like the system back action by calling onBackPressed on the held
 * ImagesGridActivity.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final ImagesGridActivity activity;

    BackButtonListener(ImagesGridActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
