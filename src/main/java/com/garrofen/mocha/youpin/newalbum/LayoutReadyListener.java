/*
 * One-shot layout callback: on the first global layout it unregisters itself from headerView's
 * observer, then runs SelectHeaderTask to jump to the first floor, so later layout passes do not
 * repeat it.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.ViewTreeObserver;

/**
 * 界面布局完毕事件监听
 * 
 */
final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	LayoutReadyListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onGlobalLayout() {
		this.album.headerView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		new SelectHeaderTask(this.album).run();
	}
}
