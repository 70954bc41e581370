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
    final String language;

    PasswordDialogClickListener(AboutFragment owner, EditText input, String title, String language) {
        this.owner = owner;
        this.input = input;
        this.title = title;
        this.language = language;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText resultText;
        String newValue = this.input.getEditableText().toString();
        dialog.cancel();
        if (newValue.equalsIgnoreCase("")) {
            dialog.dismiss();
            this.owner.showPasswordDialog(this.title, this.language);
            return;
        }
        try {
            newValue = Base64.encodeToString(newValue.getBytes("UTF-8"), 0);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        PrefsHelper.savePreferences(this.owner.getHostActivity(), "encription", newValue, null, -1.0f, -1);
        String text;
        if (this.language.equalsIgnoreCase("en")) {
            resultText = this.owner.resultText;
            text = this.owner.encodeText(this.owner.sourceText.getText().toString());
        } else {
            resultText = this.owner.resultText;
            text = this.owner.decodeText(this.owner.sourceText.getText().toString());
        }
        resultText.setText(text);
    }
}
