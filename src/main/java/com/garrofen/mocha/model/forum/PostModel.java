/*
 * Holds one forum post as a plain bean that Gson maps to and from JSON and that Java serialization
 * can also carry. Three fields are renamed on the wire: sectionId travels as "section_id", uid as
 * "cur_uid" and attachments as "picList", while the rest keep their field names. The nested
 * sectionModel is marked so that, when Gson runs in Expose-only mode, it is read from JSON but
 * never written back out. The setters store the references they are given, so any list passed in
 * stays shared with the caller.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子Model
 * */
public class PostModel implements Serializable{
	
	@Expose
	private static final long serialVersionUID = 1L;

	/**
	 * No SerializedName here, so the JSON key is the field name itself, "postId".
	 */
	private int postId;
	
	@SerializedName("section_id")
	private int sectionId;
	
	@SerializedName("cur_uid")
	private int uid;
	
	private String title;
	
	private String content;
	
	private String accountId;
	
	@Expose(serialize=false)
	private SectionModel sectionModel;
	
	@SerializedName("picList")
	private List<PostAttachmentModel> attachments;
	
	/**
	 * Gson leaves fields whose keys are absent at their defaults, so the tag and mentioned-user
	 * lists are null rather than empty when the JSON omits them.
	 */
	private List<Integer> tagList;
	
	/**
	 * @的用户ID列表
	 */
	private List<Integer> atUserIDList;
	private List<Integer> preAtUserIDList;

	public String getAccountId() {
		return accountId;
	}

	public List<Integer> getAtUserIDList() {
		return atUserIDList;
	}

	public List<PostAttachmentModel> getAttachments() {
		return attachments;
	}

	public String getContent() {
		return content;
	}

	public int getPostId() {
		return postId;
	}

	public List<Integer> getPreAtUserIDList() {
		return preAtUserIDList;
	}

	public int getSectionId() {
		return sectionId;
	}

	public SectionModel getSectionModel() {
		return sectionModel;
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

	public void setAtUserIDList(List<Integer> atUserIDList) {
		this.atUserIDList = atUserIDList;
	}

	public void setAttachments(List<PostAttachmentModel> attachments) {
		this.attachments = attachments;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPostId(int postId) {
		this.postId = postId;
	}

	public void setPreAtUserIDList(List<Integer> preAtUserIDList) {
		this.preAtUserIDList = preAtUserIDList;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public void setSectionModel(SectionModel sectionModel) {
		this.sectionModel = sectionModel;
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
