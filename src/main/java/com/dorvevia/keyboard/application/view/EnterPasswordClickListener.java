/*
 * Opens the owner's password dialog in "de" mode, which the dialog's click handler routes to
 * decodeText.
 */
package com.dorvevia.keyboard.application.view;

import android.view.View;

class EnterPasswordClickListener implements View.OnClickListener {
    final AboutFragment owner;

    EnterPasswordClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.showPasswordDialog("Enter Password", "de");
    }
}
