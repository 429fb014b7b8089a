/*
 * Click listener for the widescreen album video: like the square one, each click passes the stored
 * Context and the video id to DanPinVideoDetails.startVideo.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.subject.data.SubjectDataVideoModel;

/**
 * 数据视频详情点击监听器
 */
final class DataVideoDetailsListener implements View.OnClickListener {
	final Context context;
	final SubjectDataVideoModel video;
	DataVideoDetailsListener(Context context, SubjectDataVideoModel video) {
		this.context = context;
		this.video = video;
	}

	@Override
	public final void onClick(View v) {
		// 打开单品视频详情页面
		DanPinVideoDetails.startVideo(context, video.getId());
	}
}
