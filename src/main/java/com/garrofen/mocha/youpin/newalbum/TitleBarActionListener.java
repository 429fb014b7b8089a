/*
 * Maps title bar actions onto the album: the left button acts as back, and the right button opens
 * the share dialog for the current album.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.view.TitleBar;

/**
 * 标题栏动作监听
 * 
 */
final class TitleBarActionListener implements TitleBar.TitleBarListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	TitleBarActionListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onLeftClick() {
		this.album.onBackPressed();
	}

	@Override
	public final void onRightBtnClick(final View view) {
		// Nothing happens until albumInfo is set. The ShareManager is created on first use and
		// kept in album.shareHelper, so later clicks reuse it; type 14 and the album id are
		// written before showShareDialog runs.
		if (this.album.albumInfo != null) {
			if (this.album.shareHelper == null) {
				this.album.shareHelper = new ShareManager(
						this.album);
			}
			int id = this.album.albumInfo.getId();
			this.album.shareHelper.shareType = 14;
			this.album.shareHelper.subjectId = id;
			this.album.shareHelper
					.showShareDialog("分享专题");
		}
	}
}
