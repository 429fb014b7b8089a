/*
 * Holds one review entry of a product, mapped from JSON keys by Gson, together with the reviewer's
 * id, name and avatar. The two image setters turn relative paths into absolute URLs by prepending
 * a fixed server prefix. Gson fills fields directly rather than through setters, so values read
 * that way keep the path exactly as sent.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdentifyModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;
	// 点评ID
	@SerializedName("iid")
	private int id;
	// 点评内容
	@SerializedName("textContent")
	private String content;
	// 点评配图
	@SerializedName("identifyPicUrl")
	private String picURL;
	// 点评获赞量
	@SerializedName("topCount")
	private int likeNum;
	// 所属商品ID
	@SerializedName("pid")
	private int productID;
	// 发表点评用户ID
	@SerializedName("uid")
	private int userID;
	// 用户头像
	@SerializedName("userHeadUrl")
	private String photoURL;
	// 用户名称
	@SerializedName("userName")
	private String userName;
	// 创建时间
	@SerializedName("publishTime")
	private String createTime;

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getId() {
		return id;
	}

	public int getLikeNum() {
		return likeNum;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getPicURL() {
		return picURL;
	}

	public int getProductID() {
		return productID;
	}

	public int getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}

	/**
	 * Null or whitespace-only input stores null, not an empty string, so callers can test for a
	 * missing avatar with a null check. A value starting with "http" is kept as is, and that
	 * prefix test also lets "https" through. Anything else is treated as a server-relative path,
	 * so "/u/1.jpg" becomes the prefix followed by "/u/1.jpg".
	 */
	public void setPhotoURL(String photoURL) {
		if (photoURL == null || photoURL.trim().length() == 0) {
			this.photoURL = null;
			return;
		}

		if (photoURL.startsWith("http")) {
			this.photoURL = photoURL;
		} else {
			this.photoURL = "http://app-server.example" + photoURL;
		}
	}

	/**
	 * Same normalisation as setPhotoURL, applied to the review picture: blank gives null, an
	 * "http"-prefixed value is kept, and any other value gets the server prefix.
	 */
	public void setPicURL(String picURL) {
		if (picURL == null || picURL.trim().length() == 0) {
			this.picURL = null;
			return;
		}

		if (picURL.startsWith("http")) {
			this.picURL = picURL;
		} else {
			this.picURL = "http://app-server.example" + picURL;
		}
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
