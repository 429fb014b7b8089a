/*
 * Cancels dialog 2020 by removing it, then posts a task on the album's handler that hides the soft
 * keyboard 300 ms later.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

/**
 * 关闭加减赞数对话框
 * 
 */
final class Dismiss2020Listener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	Dismiss2020Listener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.album.removeDialog(2020);
		this.album.handler.postDelayed(new Dismiss2020HideKeyboardTask(this),
				300);
	}
}
