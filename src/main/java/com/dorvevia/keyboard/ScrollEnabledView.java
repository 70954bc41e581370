/*
 * A HorizontalScrollView whose touch handling can be switched off. With the flag false, both
 * intercept and touch return false, so events reach the children instead of scrolling the bar.
 */
package com.dorvevia.keyboard;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * The candidate bar; scrolling is switched off while the handwriting pad is shown so strokes reach
 * the DrawingView.
 */
public class ScrollEnabledView extends HorizontalScrollView {
    /**
     * Starts enabled; setEnableScrolling is the only way to change it.
     */
    private boolean scrollingEnabled = true;

    public ScrollEnabledView(Context context) {
        super(context);
    }

    public void setEnableScrolling(boolean enabled) {
        this.scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && stops the superclass from seeing the event at all while scrolling is off.
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollingEnabled && super.onTouchEvent(event);
    }
}
