/*
 * Touch listener that acts on nothing and returns false, leaving every event to the view's own
 * handling.
 */
package com.dorvevia.keyboard;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final DorveviaIME ime;

    NoOpTouchListener(DorveviaIME ime) {
        this.ime = ime;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
