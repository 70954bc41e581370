package com.dorvevia.keyboard.settings;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class ValueChoiceCallback implements SpeechDialog.ResultListener {
        final SettingsFragment host;
        final CharSequence[] values;

        ValueChoiceCallback(SettingsFragment host, CharSequence[] list) {
            this.host = host;
            this.values = list;
        }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
                    // charResult indexes values: a non-numeric string throws NumberFormatException
                    // and an index outside the array throws ArrayIndexOutOfBoundsException. Either
                    // way nothing is saved.
                    PreferenceReader.setValueChoice(host.getActivity(), values[Integer.valueOf(charResult)].toString());
                    PreferenceReader.setChangedFlag(host.getContext(), 1);
                    host.applyCustomSettings();
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
