/*
 * Main-thread side of the PhoneRegiterActivity countdown. Each message's arg1 is the number of
 * seconds left, shown on the resend button. At zero the handler re-enables the button and cancels
 * the already-posted next tick.
 */
package com.garrofen.mocha.register;

import android.os.Handler;
import android.os.Message;

final class PhoneRegisterHandler extends Handler {

    final PhoneRegiterActivity activity;

    PhoneRegisterHandler(PhoneRegiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.sendCodeButton.setText(msg.arg1+"后重新获取");
        if (msg.arg1 == 0) {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setText("重新获取");
            // 倒计时完成,清除倒计时标志
            activity.handler.removeCallbacks(activity.countdownRunnable);
        }
    }

}
