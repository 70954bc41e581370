/*
 * Handles confirmation of the password dialog. An empty entry reopens the same dialog; otherwise
 * the password is stored and the owner's source text is transformed into resultText. Mode "en", in
 * any letter case, selects encodeText, and every other mode selects decodeText.
 */
package com.dorvevia.keyboard.application.view;

import android.content.DialogInterface;
import android.util.Base64;
import android.widget.EditText;

import app.prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;

class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    final AboutFragment owner;
    final EditText input;
    final String title;
    final String mode;

    PasswordDialogClickListener(AboutFragment owner, EditText input, String title, String mode) {
        this.owner = owner;
        this.input = input;
        this.title = title;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText resultText;
        String newValue = this.input.getEditableText().toString();
        dialog.cancel();
        // Blank input reopens the dialog with the same title and mode instead of saving an empty
        // password.
        if (newValue.equalsIgnoreCase("")) {
            dialog.dismiss();
            this.owner.showPasswordDialog(this.title, this.mode);
            return;
        }
        try {
            // Stored as Base64 of the UTF-8 bytes; the DEFAULT flag appends a newline, so "abc"
            // becomes "YWJj\n". If UTF-8 were unsupported, the raw text would be saved instead.
            newValue = Base64.encodeToString(newValue.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        PrefsHelper.savePreferences(this.owner.getHostActivity(), "encription", newValue, null, -1.0f, -1);
        String text;
        if (this.mode.equalsIgnoreCase("en")) {
            resultText = this.owner.resultText;
            text = this.owner.encodeText(this.owner.sourceText.getText().toString());
        } else {
            resultText = this.owner.resultText;
            text = this.owner.decodeText(this.owner.sourceText.getText().toString());
        }
        resultText.setText(text);
    }
}
