/*
 * Report button. Users who are not logged in are sent to login. Logged-in users get dialog 2014
 * with a new Bundle holding report_type 3 and report_id set to the profile's uid, which the later
 * report listeners read back.
 */
package com.garrofen.mocha.profile;

import android.os.Bundle;
import android.view.View;

/**
 * report button 点击
 *
 */
final class ReportClickListener implements View.OnClickListener {

    final NewProfileActivity activity;

    ReportClickListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 判断用户是否登录
        if (!activity.accountStore.isLoggedIn()) {
            activity.goToLogin();
        } else {
            Bundle args = new Bundle();
            args.putInt("report_type", 3);
            args.putInt("report_id", activity.uid);
            activity.showDialog(2014, args);
        }
    }
}
