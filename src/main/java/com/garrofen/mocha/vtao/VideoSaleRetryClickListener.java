/*
 * Tap on the dimmed background: VideoSaleActivity closes its album chooser.
 */
package com.garrofen.mocha.vtao;

import android.view.View;

final class VideoSaleRetryClickListener implements View.OnClickListener {
	final VideoSaleActivity activity;

	VideoSaleRetryClickListener(VideoSaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.toggleAlbumLayout();
	}
}
