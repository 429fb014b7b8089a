/*
 * Click listener for the square album video: on each click it passes the stored Context and the
 * video model's id to DanPinVideoDetails.startVideo to open its details page.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.subject.data.SubjectDataVideoModel;

/**
 * 数据视频点击监听器
 */
final class DataVideoClickListener implements View.OnClickListener {
	final Context context;
	final SubjectDataVideoModel video;
	DataVideoClickListener(Context context, SubjectDataVideoModel video) {
		this.context = context;
		this.video = video;
	}

	@Override
	public final void onClick(View v) {
		// 打开单品视频详情页面
		DanPinVideoDetails.startVideo(context, video.getId());
	}
}
