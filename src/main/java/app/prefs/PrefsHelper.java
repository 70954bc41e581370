/*
 * Thin static wrappers over the default SharedPreferences. They read strings, booleans and ints
 * and write one value per call, and which type is written depends on which argument is set.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the default SharedPreferences.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // getInt on a key that holds a string, as savePreferences may write, throws
        // ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    /**
     * Stores one value under key: a non-empty stringValue, else a non-null booleanValue, else "".
     * The float and int arguments are not stored. Written at once (commit), as a caller may exit
     * the process right after.
     */
    public static void savePreferences(Context context, String key, String stringValue,
                                       Boolean booleanValue, float floatValue, int intValue) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // An empty or null string falls through to the boolean, so savePreferences(ctx, k, "",
        // true, 0, 0) stores true. When both are absent the key becomes "", whatever type it held
        // before.
        if (stringValue != null && stringValue.length() > 0) {
            editor.putString(key, stringValue);
        } else if (booleanValue != null) {
            editor.putBoolean(key, booleanValue);
        } else {
            editor.putString(key, "");
        }
        editor.commit();
    }
}
