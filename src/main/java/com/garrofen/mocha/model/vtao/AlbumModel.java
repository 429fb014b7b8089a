/*
 * Serializable holder for an album's id, name and picture address, with a getter and setter per
 * field; with no name annotations, any mapping by field name uses albumName, id and picURL as
 * written.
 */
package com.garrofen.mocha.model.vtao;

import java.io.Serializable;

public class AlbumModel implements Serializable{
	private static final long serialVersionUID = 97819364272761789L;

	private String albumName;
	private int id;
	private String picURL;

	public String getAlbumName() {
		return albumName;
	}
	public int getId() {
		return id;
	}
	public String getPicURL() {
		return picURL;
	}
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
}
