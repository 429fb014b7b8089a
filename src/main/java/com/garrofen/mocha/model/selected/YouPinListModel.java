/*
 * Carries a pull-to-refresh response made of banner items and video entries, read and replaced
 * through plain getters and setters.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.video.NewVideoListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 精选-阅读下拉执行请求
 */
public class YouPinListModel implements Serializable {
	private static final long serialVersionUID = -1154495837515500152L;

	@SerializedName("bannerList")
	private List<BannerListModel> bannerList;
	
	/**
	 * Without an annotation, Gson reads this from the JSON key videoList. Serializing the whole
	 * object also needs every NewVideoListModel element to be Serializable.
	 */
	private List<NewVideoListModel> videoList;

	public List<BannerListModel> getBannerList() {
		return bannerList;
	}

	public List<NewVideoListModel> getVideoList() {
		return videoList;
	}

	public void setBannerList(List<BannerListModel> bannerList) {
		this.bannerList = bannerList;
	}

	public void setVideoList(List<NewVideoListModel> videoList) {
		this.videoList = videoList;
	}

}
