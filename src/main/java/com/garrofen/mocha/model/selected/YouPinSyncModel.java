/*
 * Groups the data returned by one sync call: hot search terms plus two lists of tag packages, one
 * for videos and one for courses. Both package lists use TagPackageModel, so the same handling
 * code can process either.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;
import java.util.List;

/**
 * 精选 - 同步请求
 *
 */
public class YouPinSyncModel implements Serializable {
	private static final long serialVersionUID = 3972616519371454719L;

	/**
	 * No field here is renamed or version-gated, so each field name is also its JSON key.
	 */
	private List<String> searchHotList; // 搜索的热词数据
	private List<TagPackageModel> videoPacketList; // 视频总包列表
	private List<TagPackageModel> coursePacketList; // 讲座总包列表

	public List<TagPackageModel> getCoursePacketList() {
		return coursePacketList;
	}

	public List<String> getSearchHotList() {
		return searchHotList;
	}

	public List<TagPackageModel> getVideoPacketList() {
		return videoPacketList;
	}

	public void setCoursePacketList(List<TagPackageModel> coursePacketList) {
		this.coursePacketList = coursePacketList;
	}

	public void setSearchHotList(List<String> searchHotList) {
		this.searchHotList = searchHotList;
	}

	public void setVideoPacketList(List<TagPackageModel> videoPacketList) {
		this.videoPacketList = videoPacketList;
	}

}
