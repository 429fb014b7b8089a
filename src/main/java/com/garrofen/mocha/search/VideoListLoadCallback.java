/*
 * Forwards the list view's refresh and load-more gestures to SearchVideoFragment.refreshList.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class VideoListLoadCallback implements OnRefreshListener {

	final SearchVideoFragment fragment;
	
	VideoListLoadCallback(SearchVideoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onRefresh() {
		fragment.refreshList();
	}

	@Override
	public final void onLoadMore() {
		// Set before refreshing so VideoListRefreshTask stops the load-more indicator instead of
		// the refresh one.
		fragment.mLoadMore = true;
		fragment.refreshList();
	}

}
