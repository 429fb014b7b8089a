/*
 * Describes one sub-tag of a section: id, name, description, owning section id, post count and a
 * focus flag. Gson fills them from named keys. When Gson honours @Expose, focus is read from JSON
 * but never written, and setFocus lets code toggle it.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 板块子标签
 * */

public class SectionTagModel implements Serializable{
	private static final long serialVersionUID = -1948451496232277770L;
	
	
	/**
	 * ID
	 */
	@SerializedName("id")
	public int id;
	
	/**
	 * 标签名称
	 */
	@SerializedName("tagName")
	public String tagName;
	
	/**
	 * 标签描述
	 */
	@SerializedName("tagContent")
	public String tagContent;
	
	/**
	 * 所属帖板ID
	 */
	@SerializedName("sectionID")
	public int sectionID;
	
	/**
	 * 是否抢夺
	 */
	@Expose(serialize = false)
	public boolean focus;
	
	/**
	 * 帖子总数
	 */
	@SerializedName("postCount")
	public int postCount;

	public int getId() {
		return id;
	}

	public String getTagName() {
		return tagName;
	}

	public boolean isFocus() {
		return focus;
	}

	/**
	 * Changes what isFocus returns without touching any other field.
	 */
	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setSectionID(int sectionID) {
		this.sectionID = sectionID;
	}
}
