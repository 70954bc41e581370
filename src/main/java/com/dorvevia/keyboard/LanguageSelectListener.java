/*
 * Result listener for MainActivity's language dialog. It stores the chosen language code, then
 * starts the keyboard thread, then checks whether the keyboard is enabled, in that order.
 */
package com.dorvevia.keyboard;

import app.speech.SpeechDialog;
import app.resources.util.PreferenceReader;

import java.util.ArrayList;
import java.util.HashMap;

class LanguageSelectListener implements SpeechDialog.ResultListener {
    final MainActivity activity;

    LanguageSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HashMap<String, String> map, ArrayList<String> list, String data) {
        // Dialog positions Myanmar, Japanese, Korean, Thai, Chinese Pinyin are stored as the
        // keyboard's language codes, the value the keyboard starts in.
        int[] languageCodes = {2, 4, 5, 6, 7};
        // Example: data "3" picks Thai, which is stored as code 6. A non-numeric result, or an
        // index above 4, throws before anything is stored or started.
        PreferenceReader.setLanguageIndex(activity.getApplicationContext(), languageCodes[Integer.valueOf(data)]);
        activity.startKeyboardThread();
        activity.checkKeyboardEnabled();
    }

    @Override
    public void onFailure(HashMap<String, String> map, ArrayList<String> list, String data) {
    }
}
