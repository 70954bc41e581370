/*
 * TextWatcher on HomeFragment's test field that shows its messenger button only while the field
 * holds text.
 */
package com.dorvevia.keyboard.application.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditTextWatcher implements TextWatcher {
    final HomeFragment owner;

    EditTextWatcher(HomeFragment owner) {
        this.owner = owner;
    }

    /**
     * TextWatcher needs all three callbacks, but the visibility depends only on the final text, so
     * this one and the next stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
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
