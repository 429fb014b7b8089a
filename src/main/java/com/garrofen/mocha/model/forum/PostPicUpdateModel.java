/*
 * Describes one picture or video entry when an existing post is edited, and PostUpdateModel
 * carries a list of these as picList. It has the same fields as a new-post entry, plus the
 * inserted-video ID and that video's still-image URL. In Gson's Expose-only mode the still-image
 * URL is read from JSON but kept out of the output. Gson instances versioned below 2.2 drop postid
 * entirely. Unlike the other entry types, the class does not implement Serializable.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

public class PostPicUpdateModel {
	/** 内容 **/
	private String content;

	/** 图片 **/
	private int id;

	/** 插入视频ID **/
	private int insideVideoID;
	/** 视频插入时的静态图片截图 **/
	@Expose(serialize = false)
	private String insideVideoPicURL;

	/** 图片链接 **/
	private String picUrl;
	
	/**
	 * pid has no SerializedName, so it travels under the key "pid" as written.
	 */
	private int pid;

	@Since(2.2)
	private int postid;
	private int type;
	
	/**
	 * The SerializedName repeats the field name, so renaming the Java field still leaves the JSON
	 * key "videoHDType" unchanged.
	 */
	@SerializedName("videoHDType")
	private String videoHDType;

	/** 视频ID **/
	private String videoID;
	/** 视频地址URL **/
	private String videoPageUrl;
	/** 视频图片地址URL **/
	private String videoPic;
	/** 视频标题 **/
	private String videoTitle;
	/** 视频类型 **/
	private int videoType;

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public int getInsideVideoID() {
		return insideVideoID;
	}

	public String getInsideVideoPicURL() {
		return insideVideoPicURL;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPid() {
		return pid;
	}

	public int getPostid() {
		return postid;
	}

	public int getType() {
		return type;
	}

	public String getVideoHDType() {
		return videoHDType;
	}

	public String getVideoID() {
		return videoID;
	}

	public String getVideoPageUrl() {
		return videoPageUrl;
	}

	public String getVideoPic() {
		return videoPic;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInsideVideoID(int insideVideoID) {
		this.insideVideoID = insideVideoID;
	}

	/**
	 * 视频上传时的静态图片截图
	 */
	public void setInsideVideoPicURL(String insideVideoPicURL) {
		// Only stores the URL; whether Gson writes it out depends on the Expose setting on the
		// field.
		this.insideVideoPicURL = insideVideoPicURL;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setPostid(int postid) {
		this.postid = postid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideoHDType(String videoHDType) {
		this.videoHDType = videoHDType;
	}

	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}

	public void setVideoPageUrl(String videoPageUrl) {
		this.videoPageUrl = videoPageUrl;
	}

	public void setVideoPic(String videoPic) {
		this.videoPic = videoPic;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}
	
}
