/*
 * Opens the follow fragment's popular users page when the bound view is tapped.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

/**
 * 人气达人点击事件
 */
final class PopularUsersClickListener implements View.OnClickListener {

    private final YPFollowFragment fragment;

    PopularUsersClickListener(YPFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startPopularUsersPage();
    }
}
