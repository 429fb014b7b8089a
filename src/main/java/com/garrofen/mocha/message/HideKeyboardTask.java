/*
 * Hides the soft keyboard for the report listener's activity; the report listener posts it with a
 * delay after its dialog closes.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.util.CommonUtils2;

final class HideKeyboardTask implements Runnable {
    final ReportConfirmListener listener;

    HideKeyboardTask(ReportConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(listener.activity);
    }
}
