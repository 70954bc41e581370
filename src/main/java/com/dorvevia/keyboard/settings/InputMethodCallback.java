/*
 * Acts on a speech dialog choice about the keyboard's input method: code "0" opens the system
 * input method settings screen and code "1" shows the system keyboard picker. Any other code does
 * nothing.
 */
package com.dorvevia.keyboard.settings;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class InputMethodCallback implements SpeechDialog.ResultListener {
    final SettingsFragment host;

    InputMethodCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // Started with request code 0, which comes back to the fragment's onActivityResult when
        // the settings screen closes.
        if(charResult.equalsIgnoreCase("0"))
            host.startActivityForResult(new Intent(
                            Settings.ACTION_INPUT_METHOD_SETTINGS),
                    0);
        else if(charResult.equalsIgnoreCase("1")) {
            InputMethodManager imeManager = (InputMethodManager) host.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, in which case the picker is skipped.
            if (imeManager != null) {
                imeManager.showInputMethodPicker();
            }
        }
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
