/*
 * Gson TypeToken that describes a List of AlbumListModel so that generic type can be deserialized;
 * it also keeps the AlbumListActivity.AlbumListCallback it was built with.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.album.AlbumListModel;

import java.util.List;

final class AlbumListTypeToken extends
		TypeToken<List<AlbumListModel>> {
	final AlbumListActivity.AlbumListCallback callback;

	AlbumListTypeToken(AlbumListActivity.AlbumListCallback callback) {
		this.callback = callback;
	}

}
