/*
 * A TextView that loads its typeface once, from its constructors, through applyFont. The font
 * comes from the assets folder fonts/ under the file name PreferenceReader.getFontName returns. A
 * later change to that setting affects only views created afterwards, because nothing here
 * reapplies it.
 */
package com.dorvevia.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources.util.PreferenceReader;

/**
 * A TextView in the Burmese font chosen in the settings (assets/fonts/ + font_id).
 */
public class DorveviaTextView extends TextView {

    public DorveviaTextView(Context context) {
        super(context);
        applyFont(this);
    }

    public DorveviaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this);
    }

    // Keeps the current typeface in the layout editor or when the font asset cannot be loaded
    static void applyFont(TextView view) {
        if (view.isInEditMode()) {
            return;
        }
        Context context = view.getContext();
        try {
            // Typeface.createFromAsset throws a RuntimeException when the asset is missing. The
            // empty catch then leaves the typeface as it was.
            view.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + PreferenceReader.getFontName(context)));
        } catch (RuntimeException e) {
        }
    }
}
