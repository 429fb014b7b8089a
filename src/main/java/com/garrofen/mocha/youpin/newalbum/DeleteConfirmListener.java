/*
 * Handles the confirm button of dialog 2014 by removing that dialog from the album and then hiding
 * the soft keyboard on the album.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 关闭对话框并隐藏键盘
 * 
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	DeleteConfirmListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.album.removeDialog(2014);
		CommonUtils2.hideKeyboard(this.album);
	}
}
