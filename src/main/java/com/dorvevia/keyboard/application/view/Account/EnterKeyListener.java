/*
 * Hides the soft keyboard when Enter reaches the login password field and consumes that key; every
 * other key returns false and is passed on.
 */
package com.dorvevia.keyboard.application.view.Account;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EnterKeyListener implements View.OnKeyListener {

    final LoginActivity activity;

    EnterKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            // This case runs for both the down and up events of Enter, so the hide request is sent
            // twice per press.
            case KeyEvent.KEYCODE_ENTER:
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.passwordField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // hide keyboard on enter
                return true;
        }
        return false;
    }

}
