/*
 * Any click on an item of the album list only hides the albumController panels; the clicked
 * view, position and id are all ignored.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;
import android.widget.AdapterView;

/**
 * 专题列表项点击事件监听
 * 
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	ListItemClickListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		this.album.albumController.hidePanels();
	}
}
