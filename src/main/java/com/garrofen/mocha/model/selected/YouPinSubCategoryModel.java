/*
 * Plain holder for one sub-category: its name, id, parent name and video count, all kept as
 * strings.
 */
package com.garrofen.mocha.model.selected;

/**
 * 优品子分类
 */
public class YouPinSubCategoryModel{

	private String catName; // 分类名称
	private String id; // 分类id
	
	private String parentName;
	/**
	 * The count is a String, so any arithmetic or sorting by count needs the caller to parse it
	 * first.
	 */
	private String videoCount; // 视频数
	
	public String getCatName() {
		return catName;
	}
	public String getId() {
		return id;
	}
	public String getParentName() {
		return parentName;
	}
	public String getVideoCount() {
		return videoCount;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public void setVideoCount(String videoCount) {
		this.videoCount = videoCount;
	}
	
	
}
