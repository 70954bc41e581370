package com.dorvevia.keyboard;

import android.view.MotionEvent;
import android.view.View;

class TouchHighlightListener implements View.OnTouchListener {
    final DorveviaIME ime;

    TouchHighlightListener(DorveviaIME ime) {
        this.ime = ime;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Down, move, pointer down and hover move turn the view green; it is never reset, and
        // returning true consumes every event.
        if (action == 0 || action == 2 || action == 5 || action == 7) {
            view.setBackgroundColor(-16711936);
        }
        return true;
    }
}
