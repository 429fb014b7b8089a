/*
 * Relays a floor selection from PostFloorAdapter to NewAlbum.scrollToFloor, passing the album and
 * the selected page number unchanged.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.forum.post.PostFloorAdapter;

/**
 * 楼层选择事件监听
 * 
 */
final class PostPageSelectListener implements PostFloorAdapter.FloorCallback {
	/**
	 * 目标
	 */
	final NewAlbum album;

	/**
	 * 构造函数
	 * 
	 * @param album
	 */
	PostPageSelectListener(final NewAlbum album) {
		this.album = album;
	}

	@Override
	public final void onFloorSelected(final int newPage) {
		NewAlbum.scrollToFloor(this.album, newPage);
	}
}
