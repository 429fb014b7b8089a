/*
 * Hides the soft keyboard for the activity, which it reaches through the confirm listener that
 * posted it after a 300 ms delay.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class Dialog2011KeyboardRunnable implements Runnable {
    final Dialog2011ConfirmListener dialogListener;

    Dialog2011KeyboardRunnable(Dialog2011ConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(dialogListener.activity);
    }
}
