/*
 * Result listener for the key sound dialog. It turns the returned position into one of the sound
 * values passed in, saves it, sets the changed flag and reapplies the settings, in that order.
 */
package com.dorvevia.keyboard.settings;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class SoundChoiceCallback implements SpeechDialog.ResultListener {
        final SettingsFragment host;
        /**
         * Held as given; the dialog's position indexes straight into it.
         */
        final CharSequence[] values;

        SoundChoiceCallback(SettingsFragment host, CharSequence[] values) {
            this.host = host;
            this.values = values;
        }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
                    // charResult indexes values: a non-numeric string throws NumberFormatException
                    // and an index outside the array throws ArrayIndexOutOfBoundsException. Either
                    // way nothing is saved.
                    PreferenceReader.setSound(host.getActivity(), values[Integer.valueOf(charResult)].toString());
                    // Example: charResult "1" saves values[1].toString() and then sets the flag to
                    // 1 before the reapply.
                    PreferenceReader.setChangedFlag(host.getContext(), 1);
                    host.applyCustomSettings();
    }

    /**
     * A failure changes neither the sound nor the flag.
     */
    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
