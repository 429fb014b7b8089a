/*
 * Handles a click on one video row. For video type 1 or 2, it first reports an ad click to the
 * model's cpm URL with that list's label. It then always opens DanPinVideoDetails for the video's
 * id, so other types open the details without a report.
 */
package com.garrofen.mocha.adapter;

import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.MochaApi;

final class VideoItemClickListener implements View.OnClickListener {
	final VideoListAdapter adapter;
	final NewVideoListModel model;

	VideoItemClickListener(VideoListAdapter adapter, NewVideoListModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public final void onClick(View view) {
		// The labels here are the same strings VideoListAdapter uses for exposures, so clicks and
		// exposures from the same list share a label.
		if (this.model.getVideoType() == 1) {
			// 淘妆品列表项
			MochaApi.logAdClick(this.model.getCpmURL(), "淘妆品视频列表项",
					this.adapter.context);
		} else if (this.model.getVideoType() == 2) {
			// 学化妆列表项
			MochaApi.logAdClick(this.model.getCpmURL(), "学化妆视频列表项",
					this.adapter.context);
		}
		DanPinVideoDetails.startVideo(this.adapter.context, this.model.getId());
	}
}
