/*
 * Connects RankFragment's pull-to-refresh: both refresh and load-more call refreshList, and
 * load-more first sets mLoadMore so that the fragment and RankListUpdater know which kind of load
 * ran.
 */
package com.garrofen.mocha.selfie.rank;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class RankRefreshListener implements OnRefreshListener {

    final RankFragment fragment;

    /**
     * 构造器
     *
     * @param froot   当前fragment
     */
    RankRefreshListener(final RankFragment froot) {
        fragment = froot;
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
