/*
 * Passes the product list's refresh and load-more events on to SearchProductFragment.refreshList.
 * Load-more sets mLoadMore first, and ProductRefreshRunnable clears it after the request.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ProductLoadListener implements OnRefreshListener {
	final SearchProductFragment productFragment;

	ProductLoadListener(SearchProductFragment fragment) {
		this.productFragment = fragment;
	}

	@Override
	public final void onRefresh() {
		this.productFragment.refreshList();
	}

	@Override
	public final void onLoadMore() {
		this.productFragment.mLoadMore = true;
		this.productFragment.refreshList();
	}
}
