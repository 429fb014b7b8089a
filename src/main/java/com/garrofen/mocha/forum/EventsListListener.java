/*
 * Bridges the list's pull-to-refresh and load-more callbacks to EventsFragment, mapping refresh to
 * refreshList and load-more to loadMorePostList.
 */
package com.garrofen.mocha.forum;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class EventsListListener implements OnRefreshListener {

    final EventsFragment fragment;

    EventsListListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshList();
    }

    @Override
    public final void onLoadMore() {
        fragment.loadMorePostList();
    }
}
