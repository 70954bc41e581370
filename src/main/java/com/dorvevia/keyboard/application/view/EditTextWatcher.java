package com.dorvevia.keyboard.application.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditTextWatcher implements TextWatcher {
    final HomeFragment owner;

    EditTextWatcher(HomeFragment owner) {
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
        // The messenger button is shown only while there is text to send.
        if (editable.length() > 0) {
            owner.messengerImage.setVisibility(View.VISIBLE);
        } else {
            owner.messengerImage.setVisibility(View.GONE);
        }
    }
}
