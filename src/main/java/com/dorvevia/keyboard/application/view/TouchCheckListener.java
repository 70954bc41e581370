/*
 * Touch listener on HomeFragment's test field that runs SettingsFragment's default keyboard check
 * each time a touch is lifted.
 */
package com.dorvevia.keyboard.application.view;

import android.view.MotionEvent;
import android.view.View;

import com.dorvevia.keyboard.settings.SettingsFragment;

class TouchCheckListener implements View.OnTouchListener {
    final HomeFragment owner;

    TouchCheckListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Each tap on the test field checks the default keyboard again; isDefaultKeyboard opens the
        // input method picker when Z Keyboard is not the default. The touch is left to the field.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A fresh SettingsFragment is created just for this call and is not attached here;
            // only ACTION_UP triggers it, so one tap checks once.
            new SettingsFragment().isDefaultKeyboard(owner.getContext());
        }
        return false;
    }
}
