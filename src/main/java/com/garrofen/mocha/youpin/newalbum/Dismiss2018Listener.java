/*
 * Click handler that only removes dialog 2018 and deletes nothing; FloorBlockConfirmListener
 * removes the same dialog and also deletes the floor.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

/**
 * 关闭删除楼层对话框
 * 
 */
final class Dismiss2018Listener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	Dismiss2018Listener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.album.removeDialog(2018);
	}
}
