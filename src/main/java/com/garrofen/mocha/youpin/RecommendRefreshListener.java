/*
 * Refresh and load-more both reload through refreshList; load-more sets mLoadMore first, so
 * RecommendLoadRunnable later stops the matching indicator and clears the flag.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class RecommendRefreshListener implements OnRefreshListener {

    final YPRecommendFragment fragment;

    RecommendRefreshListener(YPRecommendFragment fragment) {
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
