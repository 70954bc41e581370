/*
 * Result listener given to HomeFragment's notice dialogs; both callbacks are empty, and the
 * fragment passed in is not stored.
 */
package com.dorvevia.keyboard.application.view;

import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class QuietDataCallback implements SpeechDialog.ResultListener {

    /**
     * The owner argument only keeps the constructor in line with the other listeners and is
     * dropped.
     */
    QuietDataCallback(HomeFragment owner) {
    }

    /**
     * The notice dialogs ("notification", "localnotification") have only their X button, which
     * closes them; the notice was already cleared before it was shown, so nothing is left to do.
     */
    @Override
    public void onResult(HashMap<String, String> map, ArrayList<String> list, String data) {
    }

    /**
     * A failure also needs no handling.
     */
    @Override
    public void onFailure(HashMap<String, String> map, ArrayList<String> list, String data) {
    }
}
