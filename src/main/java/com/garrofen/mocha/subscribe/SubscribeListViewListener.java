/*
 * Connects list gestures to SubscribeMainActivity: refresh reloads from offset 0 without the
 * loading dialog, and load-more requests the next page.
 */
package com.garrofen.mocha.subscribe;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class SubscribeListViewListener implements OnRefreshListener {
    final SubscribeMainActivity activity;

    SubscribeListViewListener(SubscribeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadSubscribeInfo(false);
    }

    @Override
    public final void onLoadMore() {
        int offset;
        // The offset is the number of entries already loaded: 20 rows give offset 20, and a null
        // list gives 0.
        if (activity.subscribedList == null)
            offset = 0;
        else
            offset = activity.subscribedList.size();
        activity.new LoadMoreTask(activity.context).execute(Integer.valueOf(offset));
    }
}
