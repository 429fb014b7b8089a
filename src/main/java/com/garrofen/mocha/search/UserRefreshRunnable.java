/*
 * Ends progress on SearchUserFragment's mProductListView after a request. A load-more clears
 * mLoadMore and calls stopLoadMore; otherwise it calls stopRefresh.
 */
package com.garrofen.mocha.search;

final class UserRefreshRunnable implements Runnable {
	UserRefreshRunnable(SearchUserFragment.SearchUserTask listener) {
		this.listener = listener;
	}

	final SearchUserFragment.SearchUserTask listener;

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
