package com.garrofen.mocha.message;

import com.garrofen.mocha.util.AppUtil;

final class HideKeyboardTask implements Runnable {
    final ReportConfirmListener listener;

    HideKeyboardTask(ReportConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        AppUtil.hideKeyboard(listener.activity);
    }
}
