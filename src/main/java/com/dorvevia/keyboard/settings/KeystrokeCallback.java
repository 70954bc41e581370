/*
 * Saves the keystroke choice returned by a speech dialog and reapplies the fragment's custom
 * settings.
 */
package com.dorvevia.keyboard.settings;

import app.prefs.PrefsHelper;
import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class KeystrokeCallback implements SpeechDialog.ResultListener {
        final SettingsFragment host;

    KeystrokeCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // charResult is stored as given under "keystroke", with no check on its value;
        // applyCustomSettings runs after the write so it reads the new value.
        PrefsHelper.savePreferences(host.getActivity(), "keystroke", charResult, null, -1.0F, -1);
        host.applyCustomSettings();
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
