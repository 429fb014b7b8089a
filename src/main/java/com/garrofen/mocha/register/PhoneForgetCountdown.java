/*
 * One countdown tick: sends countdownSeconds to the handler, decrements it, then reposts itself
 * one second later.
 */
package com.garrofen.mocha.register;

import android.os.Message;

final class PhoneForgetCountdown implements Runnable {

    final PhoneForgetActivity activity;

    PhoneForgetCountdown(PhoneForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        msg.arg1 = activity.countdownSeconds;
        activity.handler.sendMessage(msg);
        activity.countdownSeconds --;
        // Reposted before the queued message is handled, so removeCallbacks at zero finds it; a
        // start of 60 shows 60 down to 0.
        activity.handler.postDelayed(this, 1000);
    }

}
