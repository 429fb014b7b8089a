/*
 * Serializable holder for an off-site video item, filled either field by field through public
 * fields or setters, or in one step by copying the matching fields of a FloorDataModel record.
 */
package com.garrofen.mocha.model.postphoto.data;

import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

import java.io.Serializable;

public class OutsideVideoDataModel implements Serializable {

	private static final long serialVersionUID = -1840043642258832822L;

	/** 站外视频ID **/
	public int id;
	/** 视频类型 **/
	public int videoType;
	/** 视频ID **/
	public String videoID;
	/** 视频高清类型 **/
	public String videoHDType;
	/** 视频标题 **/
	public String videoTitle;
	/** 视频图片地址 **/
	public String videoPicURL;
	/** 视频页面地址 **/
	public String videoPageURL;
	/** 视频播放地址 **/
	public String videoViewURL;
	
	/**
	 * Leaves every field at its default, 0 or null, for callers that fill it through the setters.
	 */
	public OutsideVideoDataModel (){}
	
	/**
	 * Copies each video field one to one from the floor record, whose ...Url names map to the
	 * ...URL fields here; the record is read directly, so it must not be null.
	 */
	public OutsideVideoDataModel(FloorDataModel data)
	{
		id               = data.id;
		videoType        = data.videoType;
		videoID          = data.videoID;
		videoHDType      = data.videoHDType;
		videoTitle       = data.videoTitle;
		videoPicURL      = data.videoPicUrl;
		videoPageURL     = data.videoPageUrl;
		videoViewURL     = data.videoViewUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

	public void setVideoHDType(String videoHDType) {
		this.videoHDType = videoHDType;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void setVideoPicURL(String videoPicURL) {
		this.videoPicURL = videoPicURL;
	}

	public void setVideoPageURL(String videoPageURL) {
		this.videoPageURL = videoPageURL;
	}

	public void setVideoViewURL(String videoViewURL) {
		this.videoViewURL = videoViewURL;
	}
}
