/*
 * Forwards each scroll callback's first visible item index to backTop on the album, so it is
 * updated on every scroll; scroll state changes do nothing.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.widget.AbsListView;

/**
 * 专题内容列表滚动事件监听
 * 
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	ListScrollListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVis,
			final int visCount, final int totalCount) {
		this.album.backTop.setFirstVisibleItem(firstVis);
	}

	@Override
	public final void onScrollStateChanged(final AbsListView absListView,
			final int state) {
	}
}
