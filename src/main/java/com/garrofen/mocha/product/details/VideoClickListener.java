/*
 * On click, opens the video details screen for one video. It passes the activity's context and the
 * id of the model captured at construction, read at click time.
 */
package com.garrofen.mocha.product.details;

import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.video.NewVideoListModel;

final class VideoClickListener implements View.OnClickListener {

	final NewProductDetailsActivity activity;
	final NewVideoListModel video;
	
	VideoClickListener(NewProductDetailsActivity activity, NewVideoListModel video) {
		super();
		this.activity = activity;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		DanPinVideoDetails.startVideo(activity.context, video.getId());
	}
	
}
