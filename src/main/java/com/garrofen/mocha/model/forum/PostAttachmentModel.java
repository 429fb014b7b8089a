/*
 * Holds one forum post attachment as a plain serializable bean: text content, picture URLs, inside
 * and outside video identifiers and metadata, and an optional vote. Every field is read and
 * written through a matching getter and setter with no checks. The one exception is
 * getLocalPicUrl, which turns the stored local path into a file URI on each read. Fields marked
 * @Expose(serialize = false) are left out of Gson output only when the Gson instance is built to
 * honour @Expose.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.forum.vote.VoteModel;

import java.io.Serializable;

public class PostAttachmentModel implements Serializable{
	
	private static final long serialVersionUID = -9163284921221274753L;

	/**
	 * Prepended by getLocalPicUrl to the raw local path; it is never stored in localPicUrl itself.
	 */
	private static final String FILE_PREFIX = "file://";

	private String content;

	private String dataInfo;

	private int id;

	private int insideVideoID;
	
	@Expose(serialize = false)
	private String insideVideoPicURL;

	@Expose(serialize = false)
	private String localPicUrl;

	private int outsiteVideoId;

	private String picUrl;

	private int pid;

	private String postTitle;

	private int postid;

	private int type;
	
	/**
	 * The annotated name equals the field name, so it only pins the JSON key against whatever
	 * naming policy the Gson instance uses.
	 */
	@SerializedName("videoHDType")
	private String videoHDType;

	private String videoID;

	private String videoPageUrl;

	private String videoPic;

	private String videoTitle;

	private int videoType;
	
	/**
	 * Optional vote attached to the post; stays null when the JSON has no vote key or setVote is
	 * never called.
	 */
	private VoteModel vote;
	
	public String getContent() {
		return this.content;
	}

	public String getDataInfo() {
		return this.dataInfo;
	}

	public int getId() {
		return this.id;
	}

	public int getInsideVideoID() {
		return this.insideVideoID;
	}

	public String getInsideVideoPicURL() {
		return this.insideVideoPicURL;
	}

	public String getLocalPicUrl() {
		/*可能为null*/
		return this.localPicUrl == null ? this.localPicUrl : (FILE_PREFIX + this.localPicUrl);
	}

	public int getOutsiteVideoId() {
		return this.outsiteVideoId;
	}

	public String getPicUrl() {
		return this.picUrl;
	}

	public int getPid() {
		return this.pid;
	}

	public String getPostTitle() {
		return this.postTitle;
	}

	public int getPostid() {
		return this.postid;
	}

	public int getType() {
		return this.type;
	}
	
	public String getVideoHDType() {
		return videoHDType;
	}

	public String getVideoID() {
		return this.videoID;
	}
	
	public String getVideoPageUrl() {
		return this.videoPageUrl;
	}

	public String getVideoPic() {
		return this.videoPic;
	}

	public String getVideoTitle() {
		return this.videoTitle;
	}

	public int getVideoType() {
		return this.videoType;
	}
	
	public VoteModel getVote() {
		return vote;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInsideVideoID(int insideVideoID) {
		this.insideVideoID = insideVideoID;
	}

	public void setInsideVideoPicURL(String insideVideoPicURL) {
		this.insideVideoPicURL = insideVideoPicURL;
	}

	public void setLocalPicUrl(String localPicUrl) {
		this.localPicUrl = localPicUrl;
	}

	public void setOutsiteVideoId(int outsiteVideoId) {
		this.outsiteVideoId = outsiteVideoId;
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

	public void setVote(VoteModel vote) {
		this.vote = vote;
	}
}
