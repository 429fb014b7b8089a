/*
 * Gson TypeToken subclass that records List<AlbumModel> for parsing album data and holds a
 * LoadAlbumTask reference.
 */
package com.garrofen.mocha.vtao;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.vtao.AlbumModel;

import java.util.List;

final class AlbumListTypeToken extends TypeToken<List<AlbumModel>> {

	final VideoSaleActivity.LoadAlbumTask holder;

	AlbumListTypeToken(VideoSaleActivity.LoadAlbumTask holder) {
		this.holder = holder;
	}
}
