/*
 * Click handler that opens the popular-users page via EventsFragment.startPopularUsersPage, with
 * the same effect as EventsPopularUsersListener.
 */
package com.garrofen.mocha.forum;

import android.view.View;

/**
 * 活跃用户的点击事件
 */
final class EventsPopularUsersClickListener implements View.OnClickListener {

    final EventsFragment fragment;

    EventsPopularUsersClickListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startPopularUsersPage();
    }
}
