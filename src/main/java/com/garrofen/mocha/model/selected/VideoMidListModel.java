/*
 * Serializable video detail for the mid-level list, mapped from JSON by Gson with the author,
 * content, recommended items, tags, counts and play URL. Transient fields hold values set after
 * parsing. One of these is the author user ID, which the static getUserIDList gathers across a
 * list. getVideoHeight scales the stored width and height to a target item width for layout.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;
import com.garrofen.mocha.model.selected.danpin.UserYouPinListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoMidListModel implements Serializable{
	
	private static final long serialVersionUID = -6268576872356952566L;
	
	@SerializedName("authUser")
	@Since(4.0)
	private UserYouPinListModel authUser;
	/**
	 * Transient, so it stays 0 after parsing until setAuthorUserID is called, and getUserIDList
	 * skips entries left at 0.
	 */
	private transient int authorUserID;//用于获得authUser中的userID
	@SerializedName("content")
	@Since(4.0)
	private String content; //内容
	/**
	 * Transient string set only through setDanPinIDList; Gson never reads or writes it.
	 */
	private transient String danPinIDList;
	@SerializedName("danpinList")
	@Since(4.0)
	private List<DanPinMidModel> danpinList; //单品推荐
	/**
	 * Source dimensions used only by getVideoHeight. They have no setters, so they come from the
	 * payload.
	 */
	private int height;
	@SerializedName("id")
	@Since(4.0)
	private int id; //视频播放ID
	private boolean isILike;  // 视频是否被赞
	@SerializedName("likeCount")
	@Since(4.0)
	private int likeCount;
	@SerializedName("picURL")
	@Since(4.0)
	private String picURL;
	@SerializedName("replyCount")
	@Since(4.0)
	private int replyCount;
	@SerializedName("shareCount")
	@Since(4.0)
	private int shareCount;
	@SerializedName("tagList")
	@Since(4.0)
	private List<TagModel> tagList; //列表TagList
	@SerializedName("tagMatchList")
	@Since(4.0)
	private List<TagModel> tagMatchList; //搜索TagList
	private int width;
	@Since(4.0)
	private transient String videoID;
	@SerializedName("videoViewURL")
	@Since(4.0)
	private String videoViewURL;  // 视频地址
	
	
	/**
	 * Collects positive author IDs in list order, dropping null entries and IDs of 0 or below
	 * while keeping duplicates. A null or empty input returns a new empty list, never null. For
	 * entries with IDs 5, 0 and 5 the result is [5, 5].
	 */
	public static final List<Integer> getUserIDList(List<VideoMidListModel> dataList){
		List<Integer> retList = new ArrayList<Integer>();
		if(dataList != null && dataList.size() > 0){
			for(VideoMidListModel m : dataList){
				if(m != null){
					
					int id = m.getAuthorUserID();
					if(id > 0){
						retList.add(id);
					}
				}
			}
		}
		return retList;
	}
	
	public UserYouPinListModel getAuthUser() {
		return authUser;
	}
	public int getAuthorUserID() {
		return authorUserID;
	}
	public String getContent() {
		return content;
	}
	public String getDanPinIDList() {
		return danPinIDList;
	}
	public List<DanPinMidModel> getDanpinList() {
		return danpinList;
	}
	public int getId() {
		return id;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public String getPicURL() {
		return picURL;
	}
	public int getReplyCount() {
		return replyCount;
	}
	public int getShareCount() {
		return shareCount;
	}
	public List<TagModel> getTagList() {
		return tagList;
	}
	public List<TagModel> getTagMatchList() {
		return tagMatchList;
	}
	public int getVideoHeight(int itemWidth) {
		// Multiplying width by 1.0 forces floating division, since int division would truncate 720
		// / 1280 to 0. For a 720 by 1280 source and itemWidth 640, the ratio 0.5625 gives 360. A
		// width of 0 makes the division NaN or infinite rather than throwing, which ends as 0 or,
		// after the int cast, -1.
		int retHeight = (int) Math.round(height / (width * 1.0) * itemWidth);
		return retHeight;
	}
	public String getVideoID() {
		return videoID;
	}
	public String getVideoViewURL() {
		return videoViewURL;
	}
	public boolean isILike() {
		return isILike;
	}
	public void setAuthUser(UserYouPinListModel authUser) {
		this.authUser = authUser;
	}
	public void setAuthorUserID(int authorUserID) {
		this.authorUserID = authorUserID;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDanPinIDList(String danPinIDList) {
		this.danPinIDList = danPinIDList;
	}
	public void setDanpinList(List<DanPinMidModel> danpinList) {
		this.danpinList = danpinList;
	}
	public void setILike(boolean isILike) {
		this.isILike = isILike;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
	public void setTagList(List<TagModel> tagList) {
		this.tagList = tagList;
	}
	public void setTagMatchList(List<TagModel> tagMatchList) {
		this.tagMatchList = tagMatchList;
	}
	public void setVideoID(String videoID) {
		this.videoID = videoID;
	}
	public void setVideoViewURL(String videoViewURL) {
		this.videoViewURL = videoViewURL;
	}

}
