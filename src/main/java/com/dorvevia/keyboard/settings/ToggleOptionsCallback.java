/*
 * Maps the entries a speech dialog returns onto two on-off preferences, showunicodeview and
 * ttszomi. Only the number of entries is used: the first entry turns showunicodeview on and the
 * second turns ttszomi on.
 */
package com.dorvevia.keyboard.settings;

import app.prefs.PrefsHelper;
import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class ToggleOptionsCallback implements SpeechDialog.ResultListener {

        final SettingsFragment host;

    ToggleOptionsCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
            if (results.size() > 0) {
                // Example: two entries set both preferences to true, and three entries do the
                // same, since indices above 1 match neither check.
                for (int i = 0; i < results.size(); i++) {
                    if (i == 0) {
                        PrefsHelper.savePreferences(host.getActivity(),
                                "showunicodeview", null, true, -1.0F, -1);
                    }
                    if (i == 1) {
                        PrefsHelper.savePreferences(host.getActivity(), "ttszomi", null, true, -1.0F, -1);
                    }
                }
            } else {
                // With no results, showunicodeview and ttszomi are both turned off. With exactly one
                // result, ttszomi is left as it was.
                PrefsHelper.savePreferences(host.getActivity(), "showunicodeview", null, false, -1.0F, -1);
                PrefsHelper.savePreferences(host.getActivity(),"ttszomi", null, false, -1.0F, -1);
            }
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
