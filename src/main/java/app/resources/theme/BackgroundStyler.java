/*
 * Colours an activity's top bar and its window's status bar with one colour resource and sets the
 * shade of the status-bar icons. The activity is kept only so its window can be used when none is
 * passed.
 */
package app.resources.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

/**
 * Colours an activity's top bar and the status bar above it.
 */
public class BackgroundStyler {

    private final Activity activity;

    public BackgroundStyler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Paints topBar and the status bar with colorRes; lightIcons asks for dark status-bar icons on
     * a light colour. A null window means the activity's own.
     */
    public void apply(Context context, LinearLayout topBar, Window window, Resources.Theme theme,
                      Resources resources, int colorRes, boolean lightIcons) {
        // The colour is resolved against the given theme, so a theme-dependent colour resource
        // follows that theme.
        int color = ResourcesCompat.getColor(resources, colorRes, theme);
        topBar.setBackgroundColor(color);
        if (window == null) {
            window = activity.getWindow();
        }
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Reading the current flags first and changing only the light-status-bar bit keeps any
        // other system UI flags that are already set.
        int flags = decor.getSystemUiVisibility();
        if (lightIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
