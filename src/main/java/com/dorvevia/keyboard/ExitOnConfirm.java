/*
 * Result listener for MainActivity's exit confirmation dialog: a result finishes the activity, and
 * a failure callback leaves it open.
 */
package com.dorvevia.keyboard;

import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class ExitOnConfirm implements SpeechDialog.ResultListener {
    final MainActivity activity;

    ExitOnConfirm(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HashMap<String, String> map, ArrayList<String> list, String data) {
        // "Thukim" exits; "X" only closes the dialog.
        activity.finish();
    }

    /**
     * Nothing to undo here, so this stays empty.
     */
    @Override
    public void onFailure(HashMap<String, String> map, ArrayList<String> list, String data) {
    }
}
