/*
 * Result listener for MainActivity's prompt to enable the keyboard: a confirm sets the activity's
 * two flags and opens the system input method settings for a result.
 */
package com.dorvevia.keyboard;

import android.content.Intent;
import android.provider.Settings;

import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class EnableImeListener implements SpeechDialog.ResultListener {
    final MainActivity activity;

    EnableImeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HashMap<String, String> map, ArrayList<String> list, String data) {
        // "OK" opens the system input method settings; onActivityResult clears enableAttempted
        // again and onResume shows HOME once the user comes back.
        activity.enableAttempted = true;
        activity.navigateOnResume = true;
        // Request code 0 identifies this launch when the result comes back to the activity.
        activity.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
    }

    /**
     * A failure leaves both flags untouched.
     */
    @Override
    public void onFailure(HashMap<String, String> map, ArrayList<String> list, String data) {
    }
}
