/*
 * Runs the owner's decodeText again on every edit of the source text. It shows copyButton only
 * while resultText holds text and hides it when resultText is empty.
 */
package com.dorvevia.keyboard.application.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final AboutFragment owner;

    PasswordTextWatcher(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Exceptions from either step are ignored so typing is never interrupted, and the
        // visibility check still runs when decoding fails.
        try {
            this.owner.decodeText(this.owner.sourceText.getText().toString());
        } catch (Exception e) {
        }
        try {
            if (this.owner.resultText.getText().toString().length() > 0) {
                this.owner.copyButton.setVisibility(View.VISIBLE);
            } else {
                this.owner.copyButton.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
        }
    }
}
