/*
 * An EditText that calls DorveviaTextView.applyFont from either constructor. It shares that
 * method's font lookup and its fallback to the current typeface.
 */
package com.dorvevia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText in the Burmese font chosen in the settings.
 */
public class DorveviaEditText extends EditText {

    public DorveviaEditText(Context context) {
        super(context);
        DorveviaTextView.applyFont(this);
    }

    public DorveviaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        DorveviaTextView.applyFont(this);
    }
}
