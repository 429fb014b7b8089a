/*
 * Click handler that forwards a tap to EventsFragment.refreshList, the same call a pull-to-refresh
 * makes in EventsListListener.
 */
package com.garrofen.mocha.forum;

import android.view.View;

/**
 * 刷新
 */
final class EventsRefreshListener implements View.OnClickListener {

    final EventsFragment fragment;

    EventsRefreshListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshList();
    }
}
