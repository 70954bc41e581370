/*
 * Result listener for the keyboard size dialog: it stores one of three size codes as the string it
 * received, then reapplies the settings.
 */
package com.dorvevia.keyboard.settings;

import app.resources.util.PreferenceReader;
import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class KeyboardSizeCallback implements SpeechDialog.ResultListener {
        final SettingsFragment host;

    KeyboardSizeCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // Only "0", "1" and "2" are stored; any other result is ignored. No changed flag is set;
        // the settings are reapplied after the save.
        if (charResult.equalsIgnoreCase("0") || charResult.equalsIgnoreCase("1") ||
                charResult.equalsIgnoreCase("2")) {
            PreferenceReader.setKeyboardSize(host.getContext(), charResult);
        }
        // Runs even for an ignored result, so the settings are reapplied either way.
        host.applyCustomSettings();
    }

    /**
     * A failure stores nothing and skips the reapply.
     */
    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
