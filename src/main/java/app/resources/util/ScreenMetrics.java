/*
 * Returns the current screen width or height in pixels from the display metrics; the values follow
 * the current orientation.
 */
package app.resources.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, from the display metrics of the context's resources.
 */
public class ScreenMetrics {

    // "height" gives the height, anything else ("width") the width
    public static int getScreenDimension(Context context, String dimension) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The match ignores case, so "HEIGHT" works too.
        if (dimension.equalsIgnoreCase("height")) {
            return metrics.heightPixels;
        }
        return metrics.widthPixels;
    }
}
