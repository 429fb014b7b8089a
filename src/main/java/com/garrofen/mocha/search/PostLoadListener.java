/*
 * Passes the post list's pull-to-refresh and load-more events on to
 * SearchPostFragment.refreshList. Load-more sets mLoadMore first, and PostRefreshRunnable clears
 * it again once the request finishes.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class PostLoadListener implements OnRefreshListener {
	final SearchPostFragment postFragment;

	PostLoadListener(SearchPostFragment fragment) {
		this.postFragment = fragment;
	}

	@Override
	public final void onRefresh() {
		this.postFragment.refreshList();
	}

	@Override
	public final void onLoadMore() {
		this.postFragment.mLoadMore = true;
		this.postFragment.refreshList();
	}
}
