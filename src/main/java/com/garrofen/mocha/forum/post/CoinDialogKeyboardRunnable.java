/*
 * Hides the activity's soft keyboard; the coin-input confirm listener posts it 300 ms after
 * rejecting empty input.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class CoinDialogKeyboardRunnable implements Runnable {
    final CoinInputConfirmListener dialogListener;

    CoinDialogKeyboardRunnable(CoinInputConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(dialogListener.activity);
    }
}
