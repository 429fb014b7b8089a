/*
 * Runnable posted by PointsConfirmListener 300 ms after a confirm click, on either outcome; when
 * run, it hides the soft keyboard on the album.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 加减赞数事件隐藏键盘
 * 
 */
final class PointsHideKeyboardTask implements Runnable {
	/**
	 * 目标
	 */
	final PointsConfirmListener listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 */
	PointsHideKeyboardTask(final PointsConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CommonUtils2.hideKeyboard(this.listener.album);
	}
}
