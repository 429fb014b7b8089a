/*
 * Bundles a sub-category detail page: a header image model, a list of video package entries and a
 * category title. The header and the list are version-gated for Gson, while the title is not.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

/**
 *  优品子分类&子视频详情
 */
public class YouPinVideoModel implements Serializable {
	private static final long serialVersionUID = -4750415215105766487L;
	
	@Since(4.0)
	@SerializedName("topBar")
	private YouPinTopBarModel topBar; // 图片区，点击处模型
	
	@Since(4.0)
	@SerializedName("videoList")
	private List<VideoListModel> videoList; // 视频列表，分包数据
	private String title; // 视频类别名称
	
	public String getTitle() {
		return title;
	}
	public YouPinTopBarModel getTopBar() {
		return topBar;
	}
	public List<VideoListModel> getVideoList() {
		return videoList;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTopBar(YouPinTopBarModel topBar) {
		this.topBar = topBar;
	}
	public void setVideoList(List<VideoListModel> videoList) {
		this.videoList = videoList;
	}
	

}
