/*
 * Turns a font choice returned by a speech dialog into a stored font file, then has the settings
 * fragment apply it.
 */
package com.dorvevia.keyboard.settings;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class FontChoiceCallback implements SpeechDialog.ResultListener {

    final SettingsFragment host;

    FontChoiceCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // Code "0" picks Zawgyi.ttf, "1" picks Unicode.ttf, and any other value falls back to
        // UnicodeNoDotted.ttf; a null charResult throws here.
        if(charResult.equalsIgnoreCase("0")) {
            PreferenceReader.setFontFile(host.getActivity(), "Zawgyi.ttf");
        }else if(charResult.equalsIgnoreCase("1")) {
            PreferenceReader.setFontFile(host.getActivity(), "Unicode.ttf");
        }else {
            PreferenceReader.setFontFile(host.getActivity(), "UnicodeNoDotted.ttf");
        }
        // Runs after the write so the fragment reads the new font.
        host.applyCustomSettings();
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
