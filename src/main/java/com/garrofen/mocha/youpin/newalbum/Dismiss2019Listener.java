/*
 * Click handler that only removes dialog 2019, the choice dialog
 * FloorMenuListener.onReplyLongPress shows; CopyOrBlockListener handles the choices on it.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

/**
 * 关闭对话框
 * 
 */
final class Dismiss2019Listener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	Dismiss2019Listener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.album.removeDialog(2019);
	}
}
