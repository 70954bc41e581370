/*
 * Dialog button listener that closes its dialog whichever button is pressed.
 */
package com.dorvevia.keyboard.settings;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public class CancelClickListener implements DialogInterface.OnClickListener {
    final Fragment host;

    public CancelClickListener(Fragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also fires any OnCancelListener attached to the dialog before it closes.
        dialog.cancel();
    }
}
