/*
 * Floor data subtype describing a post: its author's uid, name, head image URL and role image,
 * three int markers for picture, product and video content, reply and visit counts, title and
 * class. Each mapped field is bound to the JSON key of the same name, except dataPostTitle, and
 * carries @Since(4.0). The inherited content, dataInfo, dataType and id are read and written
 * directly on the superclass fields.
 */
package com.garrofen.mocha.model.danpin.details.reply.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

public class FloorDataPostModel extends FloorDataModel {
	
	
	@Since(4.0)
	@SerializedName("postAuthHeadUrl")
	private String postAuthHeadUrl;
	
	@Since(4.0)
	@SerializedName("postAuthName")
	private String postAuthName;
	
	@Since(4.0)
	@SerializedName("postAuthUID")
	private int postAuthUID;
	


	@Since(4.0)
	@SerializedName("postAuthRoleImg")
	private String postAuthRoleImg;
	
	
	/**
	 * transient, so both Gson and Java serialization skip it. Unlike postAuthRoleImg, it is never
	 * filled from JSON and stays 0 until setPostAuthRole is called.
	 */
	private transient int postAuthRole;
	
	/**
	 * These three markers are kept as ints, not booleans. Their getters return the raw number, and
	 * no conversion happens in this class.
	 */
	@Since(4.0)
	@SerializedName("postISPicIn")
	private int postISPicIn;
	
	@Since(4.0)
	@SerializedName("postISProductIn")
	private int postISProductIn;

	@Since(4.0)
	@SerializedName("postISVideoIn")
	private int postISVideoIn;
	
	/**
	 * Both counts default to 0 when their key is absent, which cannot be told apart from a real
	 * zero.
	 */
	@Since(4.0)
	@SerializedName("postReplyCount")
	private int postReplyCount;
	
	@Since(4.0)
	@SerializedName("postVisitCount")
	private int postVisitCount;
	
	/**
	 * Gson fills this field from the key "postTitle", while callers read it through
	 * getDataPostTitle.
	 */
	@Since(4.0)
	@SerializedName("postTitle")
	private String dataPostTitle;
	
	
	/**
	 * Stored as the raw int from JSON; this class does not check its range.
	 */
	@Since(4.0)
	@SerializedName("postClass")
	private int postClass;
	

	
	
	public String getContent() {
		return content;
	}
	

	public String getDataInfo() {
		return dataInfo;
	}

	public String getDataPostTitle() {
		return dataPostTitle;
	}
	

	public int getDataType() {
		return dataType;
	}
	

	public int getId() {
		return id;
	}

	public String getPostAuthHeadUrl() {
		return postAuthHeadUrl;
	}

	public String getPostAuthName() {
		return postAuthName;
	}

	public int getPostAuthRole() {
		return postAuthRole;
	}

	public String getPostAuthRoleImg() {
		return postAuthRoleImg;
	}

	public int getPostAuthUID() {
		return postAuthUID;
	}

	public int getPostClass() {
		return postClass;
	}

	public int getPostISPicIn() {
		return postISPicIn;
	}

	public int getPostISProductIn() {
		return postISProductIn;
	}

	public int getPostISVideoIn() {
		return postISVideoIn;
	}

	public int getPostReplyCount() {
		return postReplyCount;
	}

	public int getPostVisitCount() {
		return postVisitCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setDataPostTitle(String dataPostTitle) {
		this.dataPostTitle = dataPostTitle;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPostAuthHeadUrl(String postAuthHeadUrl) {
		this.postAuthHeadUrl = postAuthHeadUrl;
	}

	public void setPostAuthName(String postAuthName) {
		this.postAuthName = postAuthName;
	}

	public void setPostAuthRole(int postAuthRole) {
		this.postAuthRole = postAuthRole;
	}

	public void setPostAuthRoleImg(String postAuthRoleImg) {
		this.postAuthRoleImg = postAuthRoleImg;
	}

	public void setPostAuthUID(int postAuthUID) {
		this.postAuthUID = postAuthUID;
	}

	public void setPostClass(int postClass) {
		this.postClass = postClass;
	}

	public void setPostISPicIn(int postISPicIn) {
		this.postISPicIn = postISPicIn;
	}

	public void setPostISProductIn(int postISProductIn) {
		this.postISProductIn = postISProductIn;
	}

	public void setPostISVideoIn(int postISVideoIn) {
		this.postISVideoIn = postISVideoIn;
	}

	public void setPostReplyCount(int postReplyCount) {
		this.postReplyCount = postReplyCount;
	}

	public void setPostVisitCount(int postVisitCount) {
		this.postVisitCount = postVisitCount;
	}
	
}
