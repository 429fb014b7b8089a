/*
 * Handles the choice for a reply: item 0 opens dialog 2010 with the same args Bundle, any other
 * value copies the args "copy" string to the clipboard. Both paths remove dialog 2019.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * 屏蔽或复制选项事件监听
 * 
 */
final class CopyOrBlockListener implements DialogInterface.OnClickListener {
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
	CopyOrBlockListener(final NewAlbum album, final Bundle args) {
		this.album = album;
		this.args = args;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Only index 0 blocks; every other value, including negative button ids, takes the copy
		// branch.
		if (which == 0) {
			// 显示屏蔽确认对话框
			this.album.showDialog(2010, this.args);
			this.album.removeDialog(2019);
		} else {
			// 复制内容
			CommonUtils2.copyToClipboard(this.album.appContext,
					this.args.getString("copy"));
			this.album.removeDialog(2019);
		}
	}
}
