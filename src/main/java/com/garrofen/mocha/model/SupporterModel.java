/*
 * Holds a skin advisor's photo URL and text; Gson maps the JSON key "photoURL" onto photoUrl, so
 * the field can be renamed without changing that key.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 肤质顾问
 */
public class SupporterModel implements Serializable{

	private static final long serialVersionUID = 1L;

	@SerializedName("photoURL")
	private String photoUrl;
	@SerializedName("content")
	private String content;

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getContent() {
		return content;
	}
}
