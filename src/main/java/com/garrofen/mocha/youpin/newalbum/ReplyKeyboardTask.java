/*
 * Runnable held for a NewAlbum.SubmitBillTask; when run, it hides the soft keyboard on the album
 * that controller keeps in its album field.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 回复事件，隐藏键盘
 * 
 */
final class ReplyKeyboardTask implements Runnable {
	/**
	 * 所属回复控制器
	 */
	final NewAlbum.SubmitBillTask owner;

	/**
	 * 构造函数
	 * 
	 * @param controller
	 */
	ReplyKeyboardTask(final NewAlbum.SubmitBillTask controller) {
		this.owner = controller;
	}

	@Override
	public final void run() {
		CommonUtils2.hideKeyboard(this.owner.album);
	}
}
