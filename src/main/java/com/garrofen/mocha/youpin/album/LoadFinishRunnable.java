/*
 * Ends the spinner of the load that just finished, 300 ms after the response.
 */
package com.garrofen.mocha.youpin.album;

final class LoadFinishRunnable implements Runnable {
	final AlbumFragment.VideoListLoader loader;

	LoadFinishRunnable(AlbumFragment.VideoListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		// Clearing mLoadMore makes the next refresh a full reload from offset 0.
		if (loader.fragment.mLoadMore) {
			loader.fragment.mLoadMore = false;
			loader.fragment.mVideoListView.stopLoadMore();
		} else {
			loader.fragment.mVideoListView.stopRefresh();
		}
	}
}
