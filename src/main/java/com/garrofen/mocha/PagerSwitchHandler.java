/*
 * Handler for the old login screen. When it receives message 2, it moves the view pager to
 * autoPageIndex with smooth scrolling; other messages do nothing.
 */
package com.garrofen.mocha;

import android.os.Handler;
import android.os.Message;

final class PagerSwitchHandler extends Handler {
    final Login_old login_old;

    PagerSwitchHandler(Login_old loginActivity) {
        login_old = loginActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                // The index is not advanced here, so the sender must update autoPageIndex before
                // it sends message 2.
                this.login_old.viewPager.setCurrentItem(this.login_old.autoPageIndex, true);
                return;
            default:
                return;
        }
    }
}
