/*
 * Routes the list's pull-to-refresh and load-more gestures to the fragment's loader.
 */
package com.garrofen.mocha.youpin.album;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class AlbumRefreshListener implements OnRefreshListener {
	final AlbumFragment fragment;

	AlbumRefreshListener(AlbumFragment fragment) { 
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.refreshList();
	}

	@Override
	public final void onLoadMore() {
		// Set first, so the loader pages from the current list size and appends;
		// LoadFinishRunnable clears it again.
		fragment.mLoadMore = true;
		fragment.refreshList();
	}
}
