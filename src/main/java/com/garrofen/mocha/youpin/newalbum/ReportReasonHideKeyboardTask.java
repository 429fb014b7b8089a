/*
 * Runnable that ReportReasonListener posts with a delay; when run, it hides the soft keyboard on
 * the album reached through that listener's album field.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 举报理由对话框隐藏键盘
 * 
 */
final class ReportReasonHideKeyboardTask implements Runnable {
	/**
	 * 目标
	 */
	final ReportReasonListener listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 */
	ReportReasonHideKeyboardTask(final ReportReasonListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CommonUtils2.hideKeyboard(this.listener.album);
	}
}
