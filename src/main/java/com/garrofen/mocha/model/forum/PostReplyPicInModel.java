/*
 * Describes one picture or video entry attached to a reply, and PostReplyModel holds a list of
 * these in picList. Its fields match the edit-time entry: content, picture URL, pid, postid, type
 * and video details, plus an inserted-video ID and its still-image URL. In Gson's Expose-only mode
 * the still-image URL is read but never written. Gson instances versioned below 2.2 skip postid.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * Implementing Serializable lets a PostReplyModel that holds these in picList go through Java
 * serialization.
 */
public class PostReplyPicInModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;
	/** 插入视频ID **/
	private int insideVideoID;
	/** 视频插入时的静态图片截图 **/
	@Expose(serialize=false)
	private String insideVideoPicURL;
	private String picUrl;
	private int pid;
	@Since(2.2)
	private int postid;
	private int type;
	@SerializedName("videoHDType")
	private String videoHDType;
	/**
	 * The video fields have no SerializedName, so their JSON keys are the field names as written.
	 */
	private String videoID;
	private String videoPageUrl;
	private String videoPic;
	private String videoTitle;
	private int videoType;

	public String getContent() {
		return content;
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

	public void setInsideVideoID(int insideVideoID) {
		this.insideVideoID = insideVideoID;
	}

	/**
	 * 设置视频上传时的静态图片截图
	 */
	public void setInsideVideoPicURL(String insideVideoPicURL) {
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
