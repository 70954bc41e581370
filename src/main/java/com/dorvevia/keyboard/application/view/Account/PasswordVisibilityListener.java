/*
 * Switches the password field between plain and masked text when the show-password box changes; a
 * null transformation shows the raw characters.
 */
package com.dorvevia.keyboard.application.view.Account;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.passwordField.setTransformationMethod(activity.showPasswordBox.isChecked() ? null : PasswordTransformationMethod.getInstance());
    }

}
