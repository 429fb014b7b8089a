/*
 * Hides the activity's bad-network view first and then reloads the videos, so the banner is gone
 * before the reload starts.
 */
package com.garrofen.mocha.vtao;

import android.view.View;

final class VideoSaleHeaderCloseListener implements View.OnClickListener {
	final VideoSaleActivity activity;

	VideoSaleHeaderCloseListener(VideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.badNetworkView.setVisibility(View.GONE);
		activity.refreshVideos();
	}
}
