/*
 * Hides the activity's soft keyboard; the report-reason confirm listener posts it with a 300 ms
 * delay on both of its paths.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class ReportKeyboardRunnable implements Runnable {
    final ReportReasonConfirmListener dialogListener;

    ReportKeyboardRunnable(ReportReasonConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(dialogListener.activity);
    }
}
