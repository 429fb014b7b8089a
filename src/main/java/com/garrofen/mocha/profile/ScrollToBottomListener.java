/*
 * Called when the elastic scroll view is released at its top. Only for a logged-in user with
 * viewMode off, it shows the progress bar and reloads the profile.
 */
package com.garrofen.mocha.profile;

import android.view.View;

/**
 * 弹性回弹到顶部时的动作
 *
 */
final class ScrollToBottomListener implements ElasticScrollView.ScrollListener {

    final NewProfileActivity activity;

    ScrollToBottomListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onElasticRelease() {
        if (activity.accountStore.isLoggedIn()
                && !activity.viewMode) {// 已登录
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.loadProfile(false);
        }
    }
}
