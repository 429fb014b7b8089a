/*
 * Carries one picture or video entry of a new post being composed, and PostWriteModel sends a list
 * of these as picList. Each entry keeps both a remote picUrl and a local device path. In Gson's
 * Expose-only mode the local path stays out of the JSON, and its getter hands it back as a file
 * URI. Video entries fill the videoID, page URL, picture, title, type and videoHDType fields.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 发帖时图片信息，包括内容和视频
 *
 */
public class PostPicInModel implements Serializable {
	
	/**
	 * Scheme that getLocalPicUrl puts in front of the stored local path.
	 */
	private static final String FILE_PREFIX = "file://";

	private static final long serialVersionUID = -9163284921221274753L;

	/** 内容 **/
	private String content;
	private int id;

	@Expose(serialize=false)
	private String localPicUrl;
	
	/** 图片链接 **/
	private String picUrl;
	private int pid;
	private String postTitle;
	private int postid;
	private int type;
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

	public String getLocalPicUrl() {
		return localPicUrl==null?localPicUrl:FILE_PREFIX + localPicUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPid() {
		return pid;
	}

	public String getPostTitle() {
		return postTitle;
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

	public void setLocalPicUrl(String localPicUrl) {
		this.localPicUrl = localPicUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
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
