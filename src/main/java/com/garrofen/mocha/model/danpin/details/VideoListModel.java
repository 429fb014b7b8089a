/*
 * Describes one entry of a video list as parsed by Gson. It holds an id, the author, a picture
 * URL, a source type that defaults to 1, update text fields, a DanPinModel list and a tag list.
 * Unlike its sibling models it does not implement Serializable. The transient authorUserID is set
 * only by callers, and the static getUserIDList gathers those values across a list.
 */
package com.garrofen.mocha.model.danpin.details;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.model.selected.danpin.DanPinModel;
import com.garrofen.mocha.model.selected.danpin.UserYouPinListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表类
 */
public class VideoListModel {

	@SerializedName("id")
	@Since(4.0)
	private int id;
	
	@SerializedName("authUser")
	@Since(4.0)
	private UserYouPinListModel authUser;
	
	@SerializedName("picURL")
	@Since(4.0)
	private String picURL;
	
	/**
	 * The implicit no-arg constructor lets Gson run this initializer. The value stays 1 when the
	 * key is missing, or when a Gson version below 4.0 skips it.
	 */
	@SerializedName("sourceType")
	@Since(4.0)
	private int sourceType = 1;
	
	/**
	 * The three update fields are kept as the raw strings received and are never parsed into
	 * numbers or dates here.
	 */
	@SerializedName("updateWeek")
	@Since(4.0)
	private String updateWeek;
	
	@SerializedName("updateDate")
	@Since(4.0)
	private String updateDate;
	
	@SerializedName("updateNum")
	@Since(4.0)
	private String updateNum;
	
	@SerializedName("danpinList")
	@Since(4.0)
	private List<DanPinModel> danpinList;
	
	@SerializedName("tagMatchList")
	@Since(4.0)
	private List<TagModel> tagMatchList;
	
	/**
	 * transient, so JSON never fills it. It stays 0 until setAuthorUserID is called, and
	 * getUserIDList ignores entries still at 0.
	 */
	private transient int authorUserID;
	
	/**
	 * 获取所有用户ID列表
	 * @param videoList
	 * @return
	 */
	public final static List<Integer> getUserIDList(List<VideoListModel> videoList){
		// Uses the same rules as VideoInfoModel.getUserIDList: a new list every time, empty for
		// null or empty input, null entries skipped, IDs of 0 or less dropped, duplicates kept.
		// Authors 3, -1, 3 give [3, 3].
		List<Integer> userIDList = new ArrayList<>();
		if(videoList != null && videoList.size() > 0){
			for(VideoListModel videoInfo : videoList){
				if(videoInfo == null){
					continue;
				}
				
				int userID = videoInfo.getAuthorUserID();
				if(userID > 0){
					userIDList.add(userID);
				}
			}
		}
		return userIDList;
	}
	
	public UserYouPinListModel getAuthUser() {
		return authUser;
	}
	
	public int getAuthorUserID() {
		return authorUserID;
	}
	
	/***单品列表*/
	public List<DanPinModel> getDanpinList() {
		return danpinList;
	}
	
	public int getId() {
		return id;
	}
	
	public String getPicURL() {
		return picURL;
	}
	
	/**
	 * 获取视频来源
	 */
	public int getSourceType() {
		return sourceType;
	}
	
	/**标签列表*/
	public List<TagModel> getTagMatchList() {
		return tagMatchList;
	}

	public String getUpdateDate() {
		return updateDate;
	}
	
	/**更新数*/
	public String getUpdateNum() {
		return updateNum;
	}

	public String getUpdateWeek() {
		return updateWeek;
	}
	
	public void setAuthUser(UserYouPinListModel authUser) {
		this.authUser = authUser;
	}
	
	public void setAuthorUserID(int authorUserID) {
		this.authorUserID = authorUserID;
	}

	public void setDanpinList(List<DanPinModel> danpinList) {
		this.danpinList = danpinList;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	
	public void setTagMatchList(List<TagModel> tagMatchList) {
		this.tagMatchList = tagMatchList;
	}


	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
	/***更新数量*/
	public void setUpdateNum(String updateNum) {
		this.updateNum = updateNum;
	}

	public void setUpdateWeek(String updateWeek) {
		this.updateWeek = updateWeek;
	}
}
