/*
 * Holds a publisher's id plus a picture URL and a video view URL, filled by Gson from the JSON
 * keys named in the annotations.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 发布者的头像和作者Id
 */
public class VideoAuthorModel implements Serializable {

	private static final long serialVersionUID = -597480194696966442L;
	
	@SerializedName("id")
	private int id;
	
	@SerializedName("picURL")
	@Since(4.0)
	private String picURL;
	
	@SerializedName("videoViewURL")
	@Since(4.0)
	private String videoViewURL;
	
	public int getId() {
		return id;
	}
	
	public String getPicURL() {
		return picURL;
	}
	
	public String getVideoViewURL() {
		return videoViewURL;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public void setVideoViewURL(String videoViewURL) {
		this.videoViewURL = videoViewURL;
	}
}
