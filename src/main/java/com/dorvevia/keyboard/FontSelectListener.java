/*
 * Result listener for MainActivity's font choice dialog: it maps the returned id to a font file
 * name and stores that name through PreferenceReader.
 */
package com.dorvevia.keyboard;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class FontSelectListener implements SpeechDialog.ResultListener {
    final MainActivity activity;

    FontSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HashMap<String, String> map, ArrayList<String> list, String data) {
        // Same ids as the settings' font dialog: "0" Zawgyi, "1" Unicode, anything else no-dotted Unicode.
        if (data.equalsIgnoreCase("0")) {
            PreferenceReader.setFontFile(activity, "Zawgyi.ttf");
        } else if (data.equalsIgnoreCase("1")) {
            PreferenceReader.setFontFile(activity, "Unicode.ttf");
        } else {
            // This branch also takes ids above 1 and any non-numeric text, so every result stores
            // some font.
            PreferenceReader.setFontFile(activity, "UnicodeNoDotted.ttf");
        }
    }

    /**
     * A failure keeps the font that was already stored.
     */
    @Override
    public void onFailure(HashMap<String, String> map, ArrayList<String> list, String data) {
    }
}
