/*
 * Confirms a floor deletion: it always removes dialog 2018, then may delete the floor whose id is
 * stored under "floor_id" in args.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 执行删除楼层确认事件监听
 * 
 */
final class FloorBlockConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;
	/**
	 * 运行参数
	 */
	final Bundle args;

	/**
	 * 构造函数
	 * 
	 * @param album
	 * @param args
	 */
	FloorBlockConfirmListener(final NewAlbum album, final Bundle args) {
		this.album = album;
		this.args = args;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.album.removeDialog(2018);
		// Deletion needs both the points permission and isMainPost false; otherwise the dialog
		// just closes. A missing "floor_id" would give getInt's default of 0.
		if (this.album.prefs3.hasPrivilege() && !this.album.isMainPost) {
			int post = this.args.getInt("floor_id");
			this.album.deleteFloor(post);
		}
	}
}
