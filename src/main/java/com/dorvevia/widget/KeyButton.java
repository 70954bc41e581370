/*
 * A Button built only in code that clears all-caps, padding and every minimum size.
 */
package com.dorvevia.widget;

import android.content.Context;
import android.widget.Button;

/**
 * A key of the emoji and sticker panels: no minimum size, padding or capitals, so a glyph or
 * sticker fills the size it is given.
 */
public class KeyButton extends Button {

    public KeyButton(Context context) {
        super(context);
        setAllCaps(false);
        // TextView and View each keep their own minimum, and measuring honours both, so both pairs
        // are zeroed.
        setMinWidth(0);
        setMinHeight(0);
        setMinimumWidth(0);
        setMinimumHeight(0);
        setPadding(0, 0, 0, 0);
    }
}
