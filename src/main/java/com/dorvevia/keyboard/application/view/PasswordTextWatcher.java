package com.dorvevia.keyboard.application.view;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final AboutFragment owner;

    PasswordTextWatcher(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            this.owner.decodeText(this.owner.sourceText.getText().toString());
        } catch (Exception e) {
        }
        try {
            if (this.owner.resultText.getText().toString().length() > 0) {
                this.owner.copyButton.setVisibility(0);
            } else {
                this.owner.copyButton.setVisibility(8);
            }
        } catch (Exception e2) {
        }
    }
}
