/*
 * Pull-to-refresh reloads the albums through loadAlbums(false, false) rather than the videos
 * directly, while load-more asks VideoSaleActivity for more videos.
 */
package com.garrofen.mocha.vtao;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class VideoSaleRefreshListener implements OnRefreshListener {
	final VideoSaleActivity activity;

	VideoSaleRefreshListener(VideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadAlbums(false, false);
	}

	@Override
	public final void onLoadMore() {
		activity.loadMoreVideos();
	}
}
