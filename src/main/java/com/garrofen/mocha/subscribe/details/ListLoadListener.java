/*
 * Connects the list's pull gestures to the activity. Refresh reloads from offset 0 without the
 * dialog, and load-more starts a LoadMoreTask at the current item count: 10 loaded items give
 * offset 10, and a null list gives 0.
 */
package com.garrofen.mocha.subscribe.details;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ListLoadListener implements OnRefreshListener {
    final SubscribeDetails activity;

    ListLoadListener(SubscribeDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadDetails(false);
    }

    @Override
    public final void onLoadMore() {
        activity.new LoadMoreTask(activity.context).execute(activity.items == null ? 0 : activity.items.size());
    }
}
