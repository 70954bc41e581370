/*
 * Resets the app once a speech dialog confirms: app data is cleared through SettingsFragment, then
 * the fragment reapplies its custom settings.
 */
package com.dorvevia.keyboard.settings;

import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class ResetCallback implements SpeechDialog.ResultListener {

    final SettingsFragment host;

    ResetCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
                // None of the returned values are read, so any result triggers the reset.
                SettingsFragment.clearAppData(host.getContext());
                host.applyCustomSettings();
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
