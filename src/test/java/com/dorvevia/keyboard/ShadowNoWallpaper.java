/*
 * Makes WallpaperManager.getInstance return null for every context in tests that install this
 * shadow, so code asking for the wallpaper manager receives none instead of the framework's
 * instance.
 */
package com.dorvevia.keyboard;

import android.app.WallpaperManager;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric 4.18.1's own wallpaper shadow needs a class that SDK 35 lacks: this device has no wallpaper service. */
@Implements(WallpaperManager.class)
public class ShadowNoWallpaper {
    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return null;
    }
}
