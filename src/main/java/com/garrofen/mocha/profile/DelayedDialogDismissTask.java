/*
 * Runnable posted 300 ms after a report reason click; when run, it hides the soft keyboard of the
 * listener's activity.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.util.CommonUtils2;

final class DelayedDialogDismissTask implements Runnable {
    final ReportReasonDialogListener listener;

    DelayedDialogDismissTask(ReportReasonDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(listener.activity);
    }
}
