/*
 * Click handler that only removes dialog 2017; FloorMenuListener.onDelete shows that dialog, with
 * no arguments, to users who cannot deduct points.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

/**
 * 关闭对话框
 * 
 */
final class Dismiss2017Listener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	Dismiss2017Listener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.album.removeDialog(2017);
	}
}
