/*
 * Turns the touched view's background green on down, move, pointer-down and hover-move actions.
 */
package com.dorvevia.keyboard;

import android.graphics.Color;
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
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_HOVER_MOVE) {
            view.setBackgroundColor(Color.GREEN);
        }
        // Returning true consumes every event, so the view's own touch handling, including click
        // detection, does not run.
        return true;
    }
}
