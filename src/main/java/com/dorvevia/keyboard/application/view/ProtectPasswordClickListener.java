/*
 * Opens the owner's password dialog titled "Protect with password" in "en" mode, which makes the
 * dialog handler call encodeText.
 */
package com.dorvevia.keyboard.application.view;

import android.view.View;

class ProtectPasswordClickListener implements View.OnClickListener {
    final AboutFragment owner;

    ProtectPasswordClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.showPasswordDialog("Protect with password", "en");
    }
}
