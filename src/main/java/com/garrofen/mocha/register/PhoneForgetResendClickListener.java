/*
 * Resend button handler for PhoneForgetActivity. While the button is enabled, a click disables it
 * and starts a fixed 60 second countdown. It sends no request of its own.
 */
package com.garrofen.mocha.register;

import android.view.View;

final class PhoneForgetResendClickListener implements View.OnClickListener {

    final PhoneForgetActivity activity;

    PhoneForgetResendClickListener(PhoneForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.sendCodeButton.isEnabled()) {
            activity.sendCodeButton.setEnabled(false);
            activity.countdownSeconds = 60;
            activity.handler.post(activity.countdownRunnable);
        }
    }

}
