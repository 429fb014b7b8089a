/*
 * Click handler for the popular-users button that opens that page through
 * EventsFragment.startPopularUsersPage; EventsPopularUsersClickListener makes the same call.
 */
package com.garrofen.mocha.forum;

import android.view.View;

/**
 * 活跃用户按钮
 */
final class EventsPopularUsersListener implements View.OnClickListener {

    final EventsFragment fragment;

    EventsPopularUsersListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.startPopularUsersPage();
    }
}
