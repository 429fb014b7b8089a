/*
 * Handler that shows the "saved to phone" toast. ImageDownloadTask sends it an empty message once
 * the image file is written.
 */
package com.garrofen.mocha.selfie.preview;

import android.os.Handler;
import android.os.Message;

import com.garrofen.mocha.util.ToastUtil;

/**
 * Handler-图片保存到手机后-显示提示文本-handler。
 */
final class ImageSavedHandler extends Handler {
	/**
	 * 字段：外部类SelfieImagePreviewActivity实例引用。
	 */
	final SelfieImagePreviewActivity activity;

	/**
	 * 构造函数：Handler-图片保存到手机后-显示提示文本。
	 * 
	 * @param activity 外部类SelfieImagePreviewActivity实例。
	 */
	ImageSavedHandler(SelfieImagePreviewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 覆写方法：handleMessage。
	 */
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any message triggers the toast, because the message's what value is never read. The
		// toast runs on the handler's own looper thread, not on the download thread.
		ToastUtil.showShortToast(this.activity.context, "图片已下载到手机");
	}
}
