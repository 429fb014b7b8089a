/*
 * One countdown tick: sends countdownSeconds to the handler, decrements it, then reposts itself
 * one second later.
 */
package com.garrofen.mocha.register;

import android.os.Message;

final class PhoneRegisterCountdown implements Runnable {

    final PhoneRegiterActivity activity;

    PhoneRegisterCountdown(PhoneRegiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = new Message();
        msg.arg1 = activity.countdownSeconds;
        activity.handler.sendMessage(msg);

        activity.countdownSeconds --;

        // Posted before the queued message is handled, so removeCallbacks at zero finds it; a
        // start of 3 shows 3, 2, 1, 0.
        activity.handler.postDelayed(this, 1000);
    }

}
