/*
 * Ends the product list's progress after a request. A load-more clears mLoadMore and calls
 * stopLoadMore; otherwise it calls stopRefresh.
 */
package com.garrofen.mocha.search;

final class ProductRefreshRunnable implements Runnable {
	ProductRefreshRunnable(SearchProductFragment.SearchProductTask listener) {
		this.listener = listener;
	}

	final SearchProductFragment.SearchProductTask listener;

	@Override
	public final void run() {
		if (listener.fragment.mLoadMore) {
			listener.fragment.mLoadMore = false;
			listener.fragment.mProductListView.stopLoadMore();
		} else {
			listener.fragment.mProductListView.stopRefresh();
		}
	}
}
