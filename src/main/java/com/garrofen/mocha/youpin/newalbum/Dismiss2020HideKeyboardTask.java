/*
 * Runnable posted by Dismiss2020Listener with a 300 ms delay; when run, it hides the soft keyboard
 * on the album that listener holds.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 关闭加减赞数对话框隐藏键盘
 * 
 */
final class Dismiss2020HideKeyboardTask implements Runnable {
	/**
	 * 目标
	 */
	final Dismiss2020Listener listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 */
	Dismiss2020HideKeyboardTask(final Dismiss2020Listener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CommonUtils2.hideKeyboard(this.listener.album);
	}
}
