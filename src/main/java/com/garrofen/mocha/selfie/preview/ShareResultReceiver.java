/*
 * Receives the share-result broadcast and forwards its type, platform and id to the activity's
 * startWorkerThread.
 */
package com.garrofen.mocha.selfie.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 分享结果广播接收器。
 */
final class ShareResultReceiver extends BroadcastReceiver {
	/**
	 * 字段：外部类SelfieImagePreviewActivity实例引用。
	 */
	final SelfieImagePreviewActivity activity;

	/**
	 * 构造函数：分享结果广播接收器。
	 * 
	 * @param activity 外部类SelfieImagePreviewActivity实例。
	 */
	ShareResultReceiver(SelfieImagePreviewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写方法：收到广播信号。
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		String shareType = intent.getStringExtra("share_type");
		String platform = intent.getStringExtra("share_platform");
		// A missing share_id reads as 0 and a missing platform is passed on as null. Only
		// share_type is checked: broadcasts with a null or empty type are ignored.
		int shareId = intent.getIntExtra("share_id", 0);

		if (shareType != null && !shareType.equals("")) {
			this.activity.startWorkerThread(shareType, platform, shareId);
		}

	}
}
