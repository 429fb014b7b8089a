/*
 * Read-only holder for the current selfie topic: id, title, picture URL, status and the id of its
 * post; only getters exist, so the values come from serialization or reflection.
 */
package com.garrofen.mocha.model.selfie;

import java.io.Serializable;

/**
 * 当前自拍专题
 */
public class TargetTopicModel implements Serializable{

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String picURL;
	/** 1 为进行中 */
	private int status;
	// 专题对应的帖子
	private int postID;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPicURL() {
		return picURL;
	}

	public int getStatus() {
		return status;
	}

	public int getPostID() {
		return postID;
	}
}
