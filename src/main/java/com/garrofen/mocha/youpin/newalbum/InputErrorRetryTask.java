/*
 * Delayed step posted by CoinInputDialogListener after invalid input. It hides the keyboard
 * through the listener's album reference.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.util.CommonUtils2;

final class InputErrorRetryTask implements Runnable {
    final CoinInputDialogListener parent;

    InputErrorRetryTask(CoinInputDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(parent.album);
    }
}
