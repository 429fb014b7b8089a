/*
 * Handles ForumActivity's title bar: the left button starts writing a post for a logged-in user,
 * and the right button opens the search page.
 */
package com.garrofen.mocha.forum;

import android.content.Intent;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.forum.post.MakePostActivity;
import com.garrofen.mocha.search.SelectedSearchPage;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.TitleBar;

final class ForumTitleBarListener implements TitleBar.TitleBarListener {

    final ForumActivity activity;
    final AppPrefs session;

    ForumTitleBarListener(ForumActivity activity, AppPrefs session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final void onLeftClick() {
        // 发帖点击
        if (!session.hasAccount()) {
            // Without an account the user is sent to login, no post screen opens and the tap is
            // not counted in analytics.
            Login.startLoginPage(activity.getApplicationContext());
        } else {
            TCAgent.onEvent(activity.getApplicationContext(), "发帖按钮点击次数");
            Intent intent = new Intent(activity.getApplicationContext(), MakePostActivity.class);
            // Started for a result with request code 2013 on the activity, so ForumActivity's
            // onActivityResult receives what MakePostActivity returns.
            activity.startActivityForResult(intent, 2013);
        }
    }

    @Override
    public final void onRightBtnClick(View v) {
        SelectedSearchPage.startSearchAtPage(null, false, activity.getApplicationContext(), 1);

    }
}
