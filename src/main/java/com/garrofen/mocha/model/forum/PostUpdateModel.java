/*
 * Carries an edit of an existing post: postId, the section under "section_id", user cur_uid,
 * title, content, account ID, tag IDs, and the edited picture entries as PostPicUpdateModel
 * objects. All values are stored as given, with no checks.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostUpdateModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;
	private int postId;
	@SerializedName("section_id")
	private int sectionId;
	/**
	 * No rename here: the key is "cur_uid" as spelled.
	 */
	private int cur_uid;
	private String title;
	private String content;
	private String accountId;
	/**
	 * tagList has a setter but no getter. Gson reads the field directly, so the tags are still
	 * written to JSON.
	 */
	private List<Integer> tagList;
	private List<PostPicUpdateModel> picList;

	public String getAccountId() {
		return accountId;
	}

	public String getContent() {
		return content;
	}

	public int getCur_uid() {
		return cur_uid;
	}

	public List<PostPicUpdateModel> getPicList() {
		return picList;
	}

	public int getPostId() {
		return postId;
	}

	public int getSectionId() {
		return sectionId;
	}

	public String getTitle() {
		return title;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCur_uid(int cur_uid) {
		this.cur_uid = cur_uid;
	}

	public void setPicList(List<PostPicUpdateModel> picList) {
		this.picList = picList;
	}

	public void setPostId(int postId) {
		this.postId = postId;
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

}
