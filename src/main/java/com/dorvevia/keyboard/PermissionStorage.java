/*
 * Helper activity: onCreate requests write access to external storage, and the result callback
 * finishes the activity whatever the user chose; the grant is not inspected here.
 */
package com.dorvevia.keyboard;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * Opened by the keyboard when writing to Downloads fails: asks for WRITE_EXTERNAL_STORAGE and
 * closes.
 */
public class PermissionStorage extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is not checked in the callback.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
