/*
 * Serializable bundle of basic skin types, an activity count, chosen tags and video entries,
 * mapped from JSON by Gson.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.SkinProblemModel;

import java.io.Serializable;
import java.util.List;

public class YouPinCustomModel implements Serializable {
	
	private static final long serialVersionUID = -1768947899159616127L;
	
	private List<SkinProblemModel> basicSkin; //基础肤质
	private int fameCount;  // 活动个数
	/**
	 * Gson fills this from the problemsList key, so renaming the field is harmless, but the
	 * annotation must match the payload.
	 */
	@SerializedName("problemsList")
	private List<TagModel> tagList;  // 爱用智选
	/**
	 * A Gson instance set to a version below 4.0 leaves videoList null; otherwise it is read from
	 * the videoList key.
	 */
	@Since(4.0)
	@SerializedName("videoList")
	private List<VideoMidListModel> videoList;
	
	
	public List<SkinProblemModel> getBasicSkin() {
		return basicSkin;
	}
	public int getFameCount() {
		return fameCount;
	}
	public List<TagModel> getTagList() {
		return tagList;
	}
	public List<VideoMidListModel> getVideoList() {
		return videoList;
	}
	public void setBasicSkin(List<SkinProblemModel> basicSkin) {
		this.basicSkin = basicSkin;
	}
	public void setFameCount(int fameCount) {
		this.fameCount = fameCount;
	}
	public void setTagList(List<TagModel> tagList) {
		this.tagList = tagList;
	}
	public void setVideoList(List<VideoMidListModel> videoList) {
		this.videoList = videoList;
	}
	
	
	
	
}
