/*
 * Runnable that only hides the soft keyboard for the activity held by a BillTask.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.util.CommonUtils2;

final class ActivityRefreshRunnable implements Runnable {
    ActivityRefreshRunnable(PrivateChatActivity.BillTask helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        CommonUtils2.hideKeyboard(this.helper.activity);
    }

    final PrivateChatActivity.BillTask helper;
}
