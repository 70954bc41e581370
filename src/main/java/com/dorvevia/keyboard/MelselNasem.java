/*
 * A started service. Each start fetches the text at the saved notice address on an AsyncTask, and
 * the task's post-execute step parses and stores it, then stops the service. saveNotice is the
 * shared parser; saveLocalNotice reuses it for the keyboard's own message under a different key.
 * START_NOT_STICKY means a killed service is not restarted to try the fetch again.
 */
package com.dorvevia.keyboard;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import app.prefs.PrefsHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

/**
 * Stores the notices the home tab shows once: the server's notice (read from "notificationurl")
 * under "notification", the keyboard's daily message under "localnotification". Both come as
 * "<day>,,<text>,,zkeyboard" and only a notice for today's day of the month is kept.
 */
public class MelselNasem extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any fetch failure yields null, which saves nothing but still stops the service.
        new NoticeFetcher().execute(PrefsHelper.getString(getApplicationContext(), "notificationurl", ""));
        return START_NOT_STICKY;
    }

    public void saveLocalNotice(Context context, String message) {
        saveNotice(context, "localnotification", message);
    }

    void saveNotice(Context context, String key, String message) {
        // Example: "12,,Hello,,zkeyboard" splits into ["12", "Hello", "zkeyboard"], and on the
        // 12th of the month "Hello" is stored. The notice text must not itself contain ",,". The
        // tag is trimmed, so the newline the fetcher appends is ignored.
        String[] parts = message.split(",,");
        if (parts.length < 3 || !parts[2].trim().equalsIgnoreCase("zkeyboard")) {
            return;
        }
        // The day is compared as an unpadded number, so "5" matches the 5th but "05" never does.
        if (parts[0].trim().equals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)))) {
            // parts[1] is stored untrimmed. A notice for another day is dropped and leaves any
            // stored notice in place.
            PrefsHelper.savePreferences(context, key, parts[1], null, -1.0f, -1);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class NoticeFetcher extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... args) {
            String result = null;
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) new URL(args[0]).openConnection();
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are rejoined with "\n", so a non-empty result always ends with a
                    // newline.
                    buffer.append(line).append("\n");
                }
                reader.close();
                result = buffer.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                saveNotice(getApplicationContext(), "notification", result);
            }
            // Runs whether or not the fetch worked, so each start ends the service once its task
            // finishes.
            stopSelf();
        }
    }
}
