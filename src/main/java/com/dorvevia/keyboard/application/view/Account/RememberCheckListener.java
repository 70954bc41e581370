/*
 * Saves the remember-password choice under rememberKey whenever the box changes, so the next
 * bindViews refills or clears the fields to match.
 */
package com.dorvevia.keyboard.application.view.Account;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    RememberCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor edit = activity.prefs.edit();
        edit.putBoolean(activity.rememberKey, activity.rememberBox.isChecked());
        // commit() writes synchronously before returning.
        edit.commit();

    }
}
