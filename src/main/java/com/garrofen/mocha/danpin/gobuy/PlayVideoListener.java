/*
 * Click handler that opens the video details screen through DanPinVideoDetails.startVideo, using
 * the owning screen's context and the id of the video it was built with.
 */
package com.garrofen.mocha.danpin.gobuy;

import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.video.NewVideoListModel;

final class PlayVideoListener implements View.OnClickListener {
	
	final BuyProDetails details;
	final NewVideoListModel video;
	
	PlayVideoListener(BuyProDetails details, NewVideoListModel video) {
		this.details = details;
		this.video = video;
	}

	@Override
	public final void onClick(View v) {
		DanPinVideoDetails.startVideo(details.context, video.getId());
	}
}
