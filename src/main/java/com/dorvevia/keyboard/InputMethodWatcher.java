/*
 * A background thread started by MainActivity that waits until the keyboard is enabled, then
 * brings the activity back to the front.
 */
package com.dorvevia.keyboard;

import android.content.Intent;

import com.dorvevia.keyboard.settings.SettingsFragment;

class InputMethodWatcher extends Thread {
    final MainActivity activity;

    InputMethodWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Polls every 500 ms until Z Keyboard is enabled, then brings MainActivity back to the front.
        SettingsFragment settings = new SettingsFragment();
        try {
            while (!settings.isKeyboardEnabled(activity)) {
                sleep(500);
            }
            Intent intent = new Intent(activity, MainActivity.class);
            // REORDER_TO_FRONT brings forward the existing MainActivity instance instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        } catch (InterruptedException e) {
            // An interrupt ends the wait without launching the activity; this call clears the
            // thread's interrupted status.
            Thread.interrupted();
        }
    }
}
