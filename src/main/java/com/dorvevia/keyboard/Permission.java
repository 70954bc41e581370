/*
 * Helper activity: onCreate requests the microphone permission, and the result callback finishes
 * the activity whatever the user chose; the grant is not inspected here.
 */
package com.dorvevia.keyboard;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Opened by the keyboard when voice input lacks RECORD_AUDIO: asks for it and closes.
 */
public class Permission extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is not checked in the callback.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
