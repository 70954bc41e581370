/*
 * Holds the shared result state of the dialog currently shown and wraps the keyboard settings kept
 * in the default SharedPreferences. The dialog's UI thread writes the result code, the edit-text
 * values, the chosen radio tag and the checked tags, while a polling task reads them. resetState
 * returns everything to RESULT_EXECUTING with new empty containers. Each setter commits
 * synchronously, so the value is on disk when the call returns.
 */
package app.resources.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The result state of the current SpeechDialog (written on the UI thread, polled by
 * ResultPollingTask) and the keyboard settings in the default SharedPreferences.
 */
public class PreferenceReader {

    // Result codes; ResultPollingTask tests them with contains(), so none is part of another
    public static final String RESULT_EXECUTING = "EXECUTING";
    public static final String RESULT_NEGATIVE = "NEGATIVE";
    public static final String RESULT_POSITIVE = "POSITIVE";

    // Item types of the JSON series, compared ignoring case
    public static final String TYPE_CHECKBOX = "CheckBox";
    public static final String TYPE_EDIT_TEXT = "EditText";
    public static final String TYPE_RADIO = "RadioButton";
    public static final String TYPE_RADIO_COLOR = "RadioButtonBG";

    // True while a dialog result is awaited
    public static final AtomicBoolean busy = new AtomicBoolean(false);

    // Tags of the checked boxes; SpeechDialog puts a fresh list here for each dialog
    public static ArrayList<String> selectedTags = new ArrayList<>();

    /**
     * Volatile, so a write on the UI thread is seen by the polling thread at its next read;
     * RESULT_EXECUTING means no answer has come yet.
     */
    private static volatile String resultCode = RESULT_EXECUTING;
    /**
     * Only the reference is volatile; putResult adds entries to whichever map is current at that
     * moment.
     */
    private static volatile HashMap<String, String> resultMap = new HashMap<>();
    private static volatile String resultText = "";

    public static String getResultCode() {
        return resultCode;
    }

    public static void setState(String code) {
        resultCode = code;
    }

    public static HashMap<String, String> getResultMap() {
        // Returns the live map, not a copy; a caller that holds it keeps the old map after
        // resetState.
        return resultMap;
    }

    public static String getResultText() {
        return resultText;
    }

    public static ArrayList<String> getResultList() {
        // Returns whatever list is in selectedTags at the time of the call, with the entries the
        // dialog added.
        return selectedTags;
    }

    // Value of an edit-text item, by its tag
    public static void putResult(String tag, String value) {
        // Putting the same tag twice keeps the later value.
        resultMap.put(tag, value);
    }

    // Tag of the chosen radio button
    public static void setChoice(String tag) {
        resultText = tag;
    }

    /**
     * Back to RESULT_EXECUTING with empty results. New objects replace the old ones, so results
     * already handed to SpeechDialog stay as they were.
     */
    public static void resetState() {
        resultCode = RESULT_EXECUTING;
        resultMap = new HashMap<>();
        resultText = "";
        // Because selectedTags is replaced here, a list installed before resetState is no longer
        // the one results are read from.
        selectedTags = new ArrayList<>();
    }

    // ---------- settings (written at once, as the app may exit soon after) ----------

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getThemeIndex(Context context, int defValue) {
        // The index follows ColorHelper's theme order. getInt throws ClassCastException if "theme"
        // was stored as another type.
        return prefs(context).getInt("theme", defValue);
    }

    public static void setThemeIndex(Context context, int theme) {
        prefs(context).edit().putInt("theme", theme).commit();
    }

    // Font file under assets/fonts/: Zawgyi.ttf, Unicode.ttf or UnicodeNoDotted.ttf
    public static String getFontName(Context context) {
        // Defaults to Zawgyi.ttf when no font has been chosen.
        return prefs(context).getString("font_id", "Zawgyi.ttf");
    }

    public static void setFontFile(Context context, String fontFile) {
        prefs(context).edit().putString("font_id", fontFile).commit();
    }

    public static String getFontColor(Context context) {
        return prefs(context).getString("font_color", "WhiteColor");
    }

    public static void setFontColor(Context context, String fontColor) {
        prefs(context).edit().putString("font_color", fontColor).commit();
    }

    public static String getKeyboardSize(Context context, String defValue) {
        return prefs(context).getString("keyboard_size", defValue);
    }

    public static void setKeyboardSize(Context context, String size) {
        prefs(context).edit().putString("keyboard_size", size).commit();
    }

    // "0" none, "1" sound and vibration, "2" vibration, "3" sound
    public static String getSoundAndVibrate(Context context, String defValue) {
        return prefs(context).getString("sound_and_vibrate", defValue);
    }

    public static void setSoundAndVibrate(Context context, String option) {
        prefs(context).edit().putString("sound_and_vibrate", option).commit();
    }

    public static String getSound(Context context) {
        return prefs(context).getString("sound", "default");
    }

    public static void setSound(Context context, String sound) {
        prefs(context).edit().putString("sound", sound).commit();
    }

    // IME language code of the default keyboard (2 Myanmar, 4 Japanese, 5 Korean, 6 Thai, 7 Chinese)
    public static int getLanguageIndex(Context context, int defValue) {
        return prefs(context).getInt("language", defValue);
    }

    public static void setLanguageIndex(Context context, int language) {
        prefs(context).edit().putInt("language", language).commit();
    }

    public static void setChangedFlag(Context context, int changed) {
        // Stored as an int, so it has to be read back with getInt.
        prefs(context).edit().putInt("changed", changed).commit();
    }
}
