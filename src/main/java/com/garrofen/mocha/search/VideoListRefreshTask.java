/*
 * Ends the video list's pending indicator: load-more if the fragment flagged it, otherwise
 * pull-to-refresh.
 */
package com.garrofen.mocha.search;

final class VideoListRefreshTask implements Runnable {

	final SearchVideoFragment.VideoSearchTask owner;
	VideoListRefreshTask(SearchVideoFragment.VideoSearchTask owner) {
		this.owner = owner;
	}
	@Override
	public final void run() {
		if (owner.outer.mLoadMore) {
			// Cleared here so the next plain refresh isn't treated as load-more.
			owner.outer.mLoadMore = false;
			owner.outer.mVideoListView.stopLoadMore();
		}else {
			owner.outer.mVideoListView.stopRefresh();
		}
	}

}
