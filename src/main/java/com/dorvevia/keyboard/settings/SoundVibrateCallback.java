/*
 * Receives the result of the sound and vibration dialog and stores it through PreferenceReader. It
 * then marks the settings as changed and has the host SettingsFragment reapply its custom
 * settings. A failed dialog changes nothing.
 */
package com.dorvevia.keyboard.settings;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class SoundVibrateCallback implements SpeechDialog.ResultListener {

    final SettingsFragment host;

    SoundVibrateCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // Only "0" to "3" are stored; any other result leaves the key choice unchanged, but the
        // flag and reapply below still run.
        if(charResult.equalsIgnoreCase("0") ||charResult.equalsIgnoreCase("1")
                ||charResult.equalsIgnoreCase("2")||charResult.equalsIgnoreCase("3")) {
            // The key press tests show the stored values: "1" gives sound and vibration, "2"
            // vibration only, "3" sound only and "0" neither.
            PreferenceReader.setSoundAndVibrate(host.getContext(), charResult);
        }
        PreferenceReader.setChangedFlag(host.getContext(), 1);
        host.applyCustomSettings();
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
