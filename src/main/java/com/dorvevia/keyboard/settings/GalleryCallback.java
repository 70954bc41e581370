/*
 * Handles the result of a speech dialog about a keyboard background image: a non-empty result list
 * turns the zkeyboardimage flag on and opens GalleryActivity, an empty list turns it off.
 */
package com.dorvevia.keyboard.settings;

import android.content.Intent;

import app.prefs.PrefsHelper;
import app.speech.SpeechDialog;

import com.dorvevia.keyboard.application.view.gallery.GalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;

class GalleryCallback implements SpeechDialog.ResultListener {
        final SettingsFragment host;

    GalleryCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
            // Only the list's size matters, since its entries are never read, so one result and
            // several results act the same.
            if(results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    PrefsHelper.savePreferences(host.getActivity(), "zkeyboardimage", null, true, -1.0F, -1);
                }
                Intent intent = new Intent(host.getActivity(),GalleryActivity.class);
                host.startActivity(intent);
            }else {
                PrefsHelper.savePreferences(host.getActivity(), "zkeyboardimage", null, false, -1.0F, -1);
            }
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
