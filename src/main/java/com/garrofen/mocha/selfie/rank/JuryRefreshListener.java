/*
 * Connects JuryFragment's pull-to-refresh: both refresh and load-more call refreshList, and
 * load-more first sets mLoadMore so that the fragment and JuryListUpdater know which kind of load
 * ran.
 */
package com.garrofen.mocha.selfie.rank;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class JuryRefreshListener implements OnRefreshListener {

    final JuryFragment fragment;

    /**
     * 构造器
     *
     * @param froot   当前fragment
     */
    JuryRefreshListener(final JuryFragment froot) {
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
