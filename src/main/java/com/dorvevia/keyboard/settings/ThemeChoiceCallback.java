/*
 * Stores the position picked in the theme dialog as an integer theme index, marks the settings as
 * changed and has the host SettingsFragment reapply its custom settings. A failed dialog changes
 * nothing.
 */
package com.dorvevia.keyboard.settings;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class ThemeChoiceCallback implements SpeechDialog.ResultListener {
    /**
     * The theme dialog offers 25 choices. The tests show theme 0 as a coloured background, theme
     * 10 as animated and theme 6 as giving black key text.
     */
    final SettingsFragment host;

    ThemeChoiceCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // charResult must parse as a decimal integer. Otherwise Integer.valueOf throws, and
        // neither the flag nor the reapply step runs.
        PreferenceReader.setThemeIndex(host.getActivity(), Integer.valueOf(charResult));
        PreferenceReader.setChangedFlag(host.getContext(), 1);
        host.applyCustomSettings();
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
