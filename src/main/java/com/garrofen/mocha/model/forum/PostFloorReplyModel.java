/*
 * Reply within a post floor: id, content, the author's id and name, and the replied-to user's id
 * and name. Each field is mapped to the JSON key of the same name and exposed through a getter.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述:楼层回复信息
 */
public class PostFloorReplyModel implements Serializable {
	private static final long serialVersionUID = -734496789022100032L;

	// ID
	@SerializedName("id")
	public int id;
	// 内容
	@SerializedName("content")
	public String content;

	// 作者用户ID
	@SerializedName("authorUserID")
	public int authorUserID;
	// 作者用户名
	@SerializedName("authorUserName")
	public String authorUserName;

	// 回复用户ID
	@SerializedName("replyUserID")
	public int replyUserID;
	// 回复用户名
	@SerializedName("replyUserName")
	public String replyUserName;

	public int getAuthorUserID() {
		return authorUserID;
	}

	public String getAuthorUserName() {
		return authorUserName;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public int getReplyUserID() {
		return replyUserID;
	}

	public String getReplyUserName() {
		return replyUserName;
	}
}
