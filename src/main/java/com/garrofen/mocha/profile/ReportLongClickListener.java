/*
 * On long press, sends users who are not logged in to login and shows dialog 2017 to logged-in
 * admins; other users see nothing.
 */
package com.garrofen.mocha.profile;

import android.view.View;

/**
 * 长按监听
 */
final class ReportLongClickListener implements View.OnLongClickListener {

    final NewProfileActivity activity;

    ReportLongClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        // 判断用户是否登录
        if (!activity.accountStore.isLoggedIn()) {
            activity.goToLogin();
        } else {
            if (activity.accountStore.isAdmin()) {
                activity.showDialog(2017);
            }
        }
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // can still follow.
        return false;
    }
}
