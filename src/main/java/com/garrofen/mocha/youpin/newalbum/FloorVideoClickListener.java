/*
 * Click listener for an in-site video inside a floor: it keeps the video model and a Context, and
 * opens the video details screen through DanPinVideoDetails.startVideo with the video's id.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.subject.reply.data.SubjectFloorDataVideoModel;

/**
 * 跟帖中的视频视图点击监听器
 */
final class FloorVideoClickListener implements View.OnClickListener {
	final Context context;
	final SubjectFloorDataVideoModel video;
	FloorVideoClickListener(Context context, SubjectFloorDataVideoModel video) {
		this.context = context;
		this.video = video;
	}

	@Override
	public final void onClick(View v) {
		// 打开单品视频详情页面
		DanPinVideoDetails.startVideo(context, video.getId());
	}
}
