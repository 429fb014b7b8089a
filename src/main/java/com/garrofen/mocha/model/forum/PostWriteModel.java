/*
 * Carries a new post that the user submits: the section under "section_id", the author ID under
 * "cur_uid", title, content, account ID, tag IDs, and picture entries as PostPicInModel objects.
 * Unlike an edit, it has no postId. Each PostPicInModel keeps its local path out of the JSON only
 * when Gson runs in Expose-only mode.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 发布帖子提交数据
 *
 */
public class PostWriteModel implements Serializable{
	
	@Expose
	private static final long serialVersionUID = 1L;

	/**
	 * 板块ID
	 */
	@SerializedName("section_id")
	private int sectionId;
	@SerializedName("cur_uid")
	private int uid;
	private String title;
	private String content;
	private String accountId;
	private List<Integer> tagList;
	/**
	 * Lists are stored by reference, so any changes the caller makes afterwards show up in what is
	 * sent.
	 */
	private List<PostPicInModel> picList;
	
	public String getAccountId() {
		return accountId;
	}
	public String getContent() {
		return content;
	}
	public List<PostPicInModel> getPicList() {
		return picList;
	}
	public int getSectionId() {
		return sectionId;
	}
	public List<Integer> getTagList() {
		return tagList;
	}
	
	public String getTitle() {
		return title;
	}
	public int getUid() {
		return uid;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public void setPicList(List<PostPicInModel> picList) {
		this.picList = picList;
	}
	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	public void setTagList(List<Integer> tagList) {
		this.tagList = tagList;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	
	
}
