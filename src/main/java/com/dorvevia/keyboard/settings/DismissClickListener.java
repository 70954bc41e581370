/*
 * Settings-screen dialog button listener that cancels its dialog on any button, so the dialog
 * closes through the cancel path.
 */
package com.dorvevia.keyboard.settings;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment host;

    DismissClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
