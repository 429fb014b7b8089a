/*
 * Floor data subtype holding a video's title, type, picture, view and page URLs, id and HD type.
 * Each of these is bound to the JSON key of the same name and skipped by a Gson set to a version
 * below 4.0. videoType is the only numeric field, and videoID is kept as a string. Three further
 * transient fields are never read from or written to JSON and change only through their setters.
 */
package com.garrofen.mocha.model.danpin.details.reply.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

public class FloorDataVideoModel extends FloorDataModel {


	/**
	 * Fixed stream ID; changing it breaks deserialization of instances stored earlier.
	 */
	private static final long serialVersionUID = 8119755190684236797L;

	@SerializedName("videoTitle")
	@Since(4.0)
	private String videoTitle;
	
	/**
	 * Defaults to 0 when "videoType" is missing from the JSON.
	 */
	@SerializedName("videoType")
	@Since(4.0)
	private int videoType;
	
	@SerializedName("videoPicUrl")
	@Since(4.0)
	private String videoPicUrl;
	
	@SerializedName("videoViewUrl")
	@Since(4.0)
	private String videoViewUrl;
	
	@SerializedName("videoID")
	@Since(4.0)
	private String videoID;
	
	@SerializedName("videoPageUrl")
	@Since(4.0)
	private String videoPageUrl;
	
	@SerializedName("videoHDType")
	@Since(4.0)
	private String videoHDType;

	
	@Since(4.0)
	private transient String youkuEP;
	
	@Since(4.0)
	private transient String youkuIP;

	@Since(4.0)
	private transient String videoID2;

	public String getVideoHDType() {
		return videoHDType;
	}

	public String getVideoID() {
		return videoID;
	}

	public String getVideoID2() {
		return videoID2;
	}

	public String getVideoPageUrl() {
		return videoPageUrl;
	}

	public String getVideoPicUrl() {
		return videoPicUrl;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public int getVideoType() {
		return videoType;
	}

	public String getVideoViewUrl() {
		return videoViewUrl;
	}

	public String getYoukuEP() {
		return youkuEP;
	}

	public String getYoukuIP() {
		return youkuIP;
	}

	public void setVideoHDType(String videoHDType) {
		this.videoHDType = videoHDType;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

	public void setVideoID2(String videoID2) {
		this.videoID2 = videoID2;
	}

	public void setVideoPageUrl(String videoPageUrl) {
		this.videoPageUrl = videoPageUrl;
	}

	public void setVideoPicUrl(String videoPicUrl) {
		this.videoPicUrl = videoPicUrl;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public void setVideoViewUrl(String videoViewUrl) {
		this.videoViewUrl = videoViewUrl;
	}

	public void setYoukuEP(String youkuEP) {
		this.youkuEP = youkuEP;
	}

	public void setYoukuIP(String youkuIP) {
		this.youkuIP = youkuIP;
	}

}
