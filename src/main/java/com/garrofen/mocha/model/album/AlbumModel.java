/*
 * Wraps a list of AlbumListModel entries in a Serializable bean; the list is stored and returned
 * as given, and is null until set.
 */
package com.garrofen.mocha.model.album;

import java.io.Serializable;
import java.util.List;

public class AlbumModel implements Serializable {

	private static final long serialVersionUID = -8102034188361448154L;
	
	private List<AlbumListModel> albumList;

	public List<AlbumListModel> getAlbumList() {
		return albumList;
	}

	public void setAlbumList(List<AlbumListModel> albumList) {
		this.albumList = albumList;
	}
	
}
