/*
 * Restarts the app after a speech dialog confirms by scheduling the package's launch intent with
 * AlarmManager, finishing the activity and then ending the process.
 */
package com.dorvevia.keyboard.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.speech.SpeechDialog;

import java.util.ArrayList;
import java.util.HashMap;

class RestartCallback implements SpeechDialog.ResultListener {

    final SettingsFragment host;

    RestartCallback(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onResult(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
        // Schedule a relaunch of the app, then end the current process
        final Intent launchIntent = host.getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(host.getActivity().getBaseContext().getPackageName());
        // Uses request code 0 and FLAG_IMMUTABLE, so the system receives the launch intent
        // unchanged.
        final PendingIntent restartIntent = PendingIntent.getActivity(host.getActivity().getBaseContext(), 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) host.getActivity().getBaseContext().getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, 1000L, restartIntent);
        host.getActivity().finish();

        // The alarm is set before the process exits so that the system, not this process, starts
        // the app again; 2 is the exit status the process reports.
        System.exit(2);
    }

    @Override
    public void onFailure(HashMap<String, String> returnedResultError, ArrayList<String> results, String charResult) {
    }

}
