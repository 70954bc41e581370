/*
 * Result listener for the settings font color dialog. It maps the chosen position to one of the
 * color values passed in, saves it, raises the changed flag and reapplies the settings.
 */
package com.dorvevia.keyboard.settings;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class FontColorCallback implements SpeechDialog.ResultListener {
    final SettingsFragment host;
    /**
     * Indexed directly by the position the dialog returns.
     */
    final CharSequence[] values;

    FontColorCallback(SettingsFragment host, CharSequence[] values) {
        this.host = host;
        this.values = values;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // charResult is used as an index into values: a non-numeric string throws
        // NumberFormatException and an out-of-range index throws ArrayIndexOutOfBoundsException,
        // before the flag is set.
        PreferenceReader.setFontColor(host.getActivity(), values[Integer.valueOf(charResult)].toString());
        // Set only after the color is saved, and before the settings are reapplied. Example:
        // charResult "2" saves values[2], then sets the flag to 1.
        PreferenceReader.setChangedFlag(host.getContext(), 1);
        host.applyCustomSettings();
    }

    /**
     * A failure leaves the color and the flag as they were.
     */
    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
