/*
 * Routes title-bar taps for PrivateChatActivity. The left button finishes the activity. The right
 * button checks the activity's isManage flag and opens either the manage dialog or the report dialog.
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
            PrivateChatActivity.showManageDialog(this.activity);
        } else {
            PrivateChatActivity.showReportDialog(this.activity);
        }

    }

    final PrivateChatActivity activity;
}
