/*
 * When the dialog's button is pressed, stores the text typed into its URL field under the "url"
 * preference, then closes the dialog.
 */
package com.dorvevia.keyboard.settings;

import android.content.DialogInterface;
import android.widget.EditText;

import app.prefs.PrefsHelper;

class UrlInputClickListener implements DialogInterface.OnClickListener {

    final SettingsFragment host;
    final EditText urlField;

    UrlInputClickListener(SettingsFragment host, EditText urlField) {
        this.host = host;
        this.urlField = urlField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read at click time and saved as typed, with no trimming or format check.
        String url = urlField.getEditableText().toString();
        PrefsHelper.savePreferences(
                host.getActivity(), "url", url, null, -1.0F, -1);
        dialog.cancel();
    }

}
