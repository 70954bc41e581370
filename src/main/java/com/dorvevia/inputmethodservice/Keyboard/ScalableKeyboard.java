/*
 * A Keyboard subclass that scales key heights and vertical positions by a factor, and reports its
 * height from a stored row count.
 */
package com.dorvevia.inputmethodservice.Keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;

import app.resources.util.DimensionUtils;

import java.util.Iterator;

public class ScalableKeyboard extends Keyboard {
    Context context;

    public ScalableKeyboard(Context context, int layoutResId) {
        super(context, layoutResId);
		this.context = context;
    }

    /**
     * Each key's height and y are multiplied and truncated to int; for example, height 120 at
     * scale 0.8 becomes 96. The default key height is then set to the last key's scaled height.
     */
    public void scaleKeys(double scale) {
        int lastKeyHeight = 0;

        Key curKey;
        // Through the loop update, lastKeyHeight ends up as the last key's scaled height, and stays 0 when
        // there are no keys.
        for (Iterator keyIterator = this.getKeys().iterator(); keyIterator.hasNext(); lastKeyHeight = curKey.height) {
            curKey = (Key)keyIterator.next();
            curKey.height = (int)((double)curKey.height * scale);
            curKey.y = (int)((double)curKey.y * scale);
        }

        this.setKeyHeight(lastKeyHeight);
        this.getNearestKeys(0, 0);
    }

    /**
     * The row count comes from the "row" preference, default 5, and stays 0 if reading fails.
     * Height is rows × (key height + 3dp); for example, 5 × (96 + 9px at density 3) = 525.
     */
    @Override
    public int getHeight() {
        int rowCount = 0;
        try {
            rowCount = PreferenceManager.getDefaultSharedPreferences(context).getInt("row", 5);
        } catch (Exception e) {
        }

        int totalKeyboardHeight = 0;

        for(int i = 0; i < rowCount; ++i) {
            totalKeyboardHeight += this.getKeyHeight() + DimensionUtils.dpToPx(this.context, 3);
        }

        return totalKeyboardHeight;
    }
}
