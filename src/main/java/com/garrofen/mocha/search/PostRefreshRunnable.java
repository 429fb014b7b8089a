/*
 * Ends the post list's progress after a request. A load-more clears mLoadMore and calls
 * stopLoadMore; anything else calls stopRefresh.
 */
package com.garrofen.mocha.search;

final class PostRefreshRunnable implements Runnable {
	PostRefreshRunnable(SearchPostFragment.SearchPostTask listener) {
		this.listener = listener;
	}

	final SearchPostFragment.SearchPostTask listener;

	@Override
	public final void run() {
		if (listener.fragment.mLoadMore) {
			listener.fragment.mLoadMore = false;
			listener.fragment.mPostListView.stopLoadMore();
		} else {
			listener.fragment.mPostListView.stopRefresh();
		}
	}
}
