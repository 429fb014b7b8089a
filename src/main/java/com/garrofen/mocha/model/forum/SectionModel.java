/*
 * Describes one forum section: its id, name, images, short and detailed text, its sub-tags and a
 * display mode. Gson fills the fields from JSON, and the newer ones carry @Since so a Gson
 * instance set to a lower version skips them. When Gson honours @Expose, focus is read from JSON
 * but never written. setId and setName let code build a section by hand.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

/**
 * 板块信息
 */
public class SectionModel implements Serializable{
	@Expose
	private static final long serialVersionUID = 1L;
	
	/**
	 * ID
	 */
	@SerializedName("id")
	public int id;
	
	/**
	 * 节点名称
	 */
	@SerializedName("name")
	public String name;

    /**
     * 列表Icon
     */
    @Since(4.3)
    public String listPicUrl;
	
	/**
	 * 图片
	 */
	@SerializedName("picUrl")
	public String picUrl;
	
	/**
	 * 内容
	 */
	@SerializedName("content")
	public String content;
	
	/**
	 * (详细)内容
	 */
	@Since(2.1)
	@SerializedName("detailContent")
	public String detailContent;

	/**
	 * 详情\品牌试用
	 */
	@Since(2.1)
	@SerializedName("detailPicUrl")
	public String detailPicUrl;
	
	/**
	 * 是否抢夺
	 */
	@Expose(serialize = false)
	public boolean focus;
	
	/**
	 * 子标签数组
	 */
	@Since(2.1)
	@SerializedName("tagList")
	public List<SectionTagModel> tagList;

    /**
     * 板块排序类型(1-有标签  1-无标签)
     */
    @Since(2.2)
    public int displayMode;

	public String getContent() {
		return content;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public int getId() {
		return id;
	}

	public String getListPicUrl() {
		return listPicUrl;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public List<SectionTagModel> getTagList() {
		return tagList;
	}

	public boolean isFocus() {
		return focus;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
