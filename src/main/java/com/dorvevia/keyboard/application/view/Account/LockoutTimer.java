/*
 * Counts down a lockout period and keeps a dialog on screen until the period ends, then cancels
 * the dialog.
 */
package com.dorvevia.keyboard.application.view.Account;

import android.app.AlertDialog;
import android.os.CountDownTimer;

class LockoutTimer extends CountDownTimer {

    final LoginActivity activity;
    final AlertDialog dialog;

    LockoutTimer(LoginActivity activity, long millisInFuture, long countDownInterval, AlertDialog dialog) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Runs every countDownInterval, so the dialog is shown again on each tick.
        dialog.show();
    }

}
