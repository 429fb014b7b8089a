/*
 * Routes the list's pull-to-refresh and load-more events to SimpleVideoSaleActivity's
 * refreshVideos and loadMoreVideos respectively.
 */
package com.garrofen.mocha.vtao;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class SimpleVideoSaleRefreshListener implements OnRefreshListener {
	final SimpleVideoSaleActivity activity;

	SimpleVideoSaleRefreshListener(SimpleVideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.refreshVideos();
	}

	@Override
	public final void onLoadMore() {
		activity.loadMoreVideos();
	}
}
