/*
 * A plain Button subclass that only passes its context and XML attributes on to Button, so it can
 * be used from layouts.
 */
package com.dorvevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button of the Dorvevia dialog layouts.
 */
public class DorveviaButton extends Button {

    public DorveviaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
