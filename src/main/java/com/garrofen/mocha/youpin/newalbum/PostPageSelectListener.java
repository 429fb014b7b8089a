/*
 * Relays a buy tap from a product floor (the product id, through FloorCallback) to
 * album.loadProduct, which loads that product for the buy list.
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
		this.album.loadProduct(newPage);
	}
}
