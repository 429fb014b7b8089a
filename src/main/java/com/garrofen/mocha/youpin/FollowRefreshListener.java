/*
 * Refresh and load-more both run the fragment's refreshList; load-more first sets mLoadMore so the
 * two can be told apart, and FollowLoadRunnable clears it afterwards.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class FollowRefreshListener implements OnRefreshListener {

    final YPFollowFragment fragment;

    FollowRefreshListener(YPFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshList();
    }

    @Override
    public final void onLoadMore() {
        fragment.mLoadMore = true;
        fragment.refreshList();
    }
}
