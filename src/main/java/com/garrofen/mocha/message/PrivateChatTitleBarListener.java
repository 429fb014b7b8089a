/*
 * Routes title-bar taps for PrivateChatActivity. The left button finishes the activity. The right
 * button checks the activity's isManage flag and calls either access$7200 or showAdminMenu.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class PrivateChatTitleBarListener implements TitleBar.TitleBarListener {
    PrivateChatTitleBarListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public final void onRightBtnClick(View view) {
        if (this.activity.isManage) {
            PrivateChatActivity.access$7200(this.activity);
        } else {
            this.activity.showAdminMenu();
        }

    }

    final PrivateChatActivity activity;
}
