/*
 * Maps the nine theme names and the stored theme index to fixed RGB triples, picks a dark or white
 * text colour from the stored theme's brightness, and looks up drawables by resource name with a
 * fallback. NAMES and RGB are parallel arrays, so index i of one names row i of the other.
 * getContrastTextColor builds on getRgbValues, which reads the "theme" preference through
 * PreferenceReader.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The theme colours (the drawer colours of MainActivity) and drawables by name.
 */
public class ColorHelper {

    // Theme order as stored in "theme": 0 Red … 8 BlueBlack
    private static final String[] NAMES = {"Red", "Green", "Blue", "Yellow", "Pink", "Magenta",
            "Gray", "Black", "BlueBlack"};
    /**
     * Rows are {r, g, b} in 0–255; adding or reordering a theme means changing NAMES at the same
     * index.
     */
    private static final int[][] RGB = {{221, 80, 56}, {11, 139, 88}, {38, 116, 171},
            {224, 145, 16}, {247, 54, 231}, {175, 16, 224}, {150, 150, 150}, {30, 30, 40},
            {59, 60, 90}};

    /**
     * One component ("R", "G" or "B") of a named theme colour; 0 for an unknown name or component.
     */
    public static int getColorComponent(String name, String component) {
        // Names are unique, so at most one row matches; a matching name with a component other
        // than R, G or B falls out of the loop to 0.
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                if (component.equalsIgnoreCase("R")) {
                    return RGB[i][0];
                } else if (component.equalsIgnoreCase("G")) {
                    return RGB[i][1];
                } else if (component.equalsIgnoreCase("B")) {
                    return RGB[i][2];
                }
            }
        }
        return 0;
    }

    // r, g, b of the stored theme; themes past 8 (gold, animations) use BlueBlack
    public static List<Integer> getRgbValues(Context context) {
        // Default 7 (Black) when nothing is stored; a negative stored value is clamped to the last
        // row as well.
        int theme = PreferenceReader.getThemeIndex(context, 7);
        if (theme < 0 || theme >= RGB.length) {
            theme = RGB.length - 1;
        }
        List<Integer> rgb = new ArrayList<>();
        for (int value : RGB[theme]) {
            rgb.add(value);
        }
        return rgb;
    }

    // r, g, b of a text colour readable on the stored theme colour: near-black on light themes
    // (Yellow, Gray), white on the others
    public static List<Integer> getContrastTextColor(Context context) {
        List<Integer> rgb = getRgbValues(context);
        // Weighted brightness in 0–255. Yellow gives (299·224 + 587·145 + 114·16)/1000 = 153,
        // which is 140 or more, so (30, 30, 40). Red gives 119, so white (255, 255, 255).
        int luminance = (299 * rgb.get(0) + 587 * rgb.get(1) + 114 * rgb.get(2)) / 1000;
        int value = luminance >= 140 ? 30 : 255;
        // getRgbValues returns a fresh ArrayList, so reusing it for the result touches no shared
        // state.
        rgb.clear();
        rgb.add(value);
        rgb.add(value);
        rgb.add(luminance >= 140 ? 40 : 255);
        return rgb;
    }

    /**
     * The drawable named name; for an empty or unknown name the app icon, else a transparent
     * drawable.
     */
    public static Drawable getDrawable(Context context, String name) {
        int id = 0;
        if (name != null && name.length() > 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        // getIdentifier returns 0 for an unknown name, and that 0 routes the call to the app icon.
        if (id == 0) {
            id = context.getApplicationInfo().icon;
        }
        if (id != 0) {
            return context.getResources().getDrawable(id, context.getTheme());
        }
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
