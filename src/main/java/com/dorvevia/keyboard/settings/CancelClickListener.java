package com.dorvevia.keyboard.settings;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment host;

    CancelClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button press simply cancels the dialog.
        dialog.cancel();
    }
}
