/*
 * Serializable comment record whose fields are filled from JSON keys through SerializedName, often
 * under other names: for example "textContent" becomes content, "topCount" becomes likeNum and
 * "cid" becomes id. equals and hashCode use the same nine fields: content, createTime, id,
 * likeNum, photoURL, productID, star, userID and userName. isIToped and mochaBill are left out, so
 * two comments that differ only in those fields count as equal.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentModel implements Serializable{

	@Expose
	public static final long serialVersionUID = 1L;

	@SerializedName("cid")
	public int id; // 评论ID
	@SerializedName("isIToped")
	public boolean isIToped  = false;

	@SerializedName("textContent")
	public String content; // 评论内容

	@SerializedName("publishTime")
	public String createTime; // 创建时间

	@SerializedName("star")
	public int star; // 评论的星数

	@SerializedName("uid")
	public int userID; // 评论的作者id

	@SerializedName("pid")
	public int productID; // 评论的产品id

	@SerializedName("userName")
	public String userName; // 作者名字

	@SerializedName("userHeadUrl")
	public String photoURL; // 头像url

	@SerializedName("topCount")
	public int likeNum; //点赞数

	@SerializedName("mochaBill")
	public MochaBillModel mochaBill;

	//设置id
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * The running total starts at 1 and, for each of the nine fields, is multiplied by 31 before
	 * the field's hash is added, with null strings adding 0. Because likeNum is included, calling
	 * setLikeNum changes the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result
				+ ((createTime == null) ? 0 : createTime.hashCode());
		result = prime * result + id;
		result = prime * result + likeNum;
		result = prime * result
				+ ((photoURL == null) ? 0 : photoURL.hashCode());
		result = prime * result + productID;
		result = prime * result + star;
		result = prime * result + userID;
		result = prime * result
				+ ((userName == null) ? 0 : userName.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		// getClass is compared below, not instanceof, so a subclass instance never equals a plain
		// CommentModel.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CommentModel other = (CommentModel) obj;
		// String fields match when both are null or when they are equal; a null on one side only
		// means not equal.
		if (content == null) {
			if (other.content != null)
				return false;
		} else if (!content.equals(other.content))
			return false;
		if (createTime == null) {
			if (other.createTime != null)
				return false;
		} else if (!createTime.equals(other.createTime))
			return false;
		if (id != other.id)
			return false;
		if (likeNum != other.likeNum)
			return false;
		if (photoURL == null) {
			if (other.photoURL != null)
				return false;
		} else if (!photoURL.equals(other.photoURL))
			return false;
		if (productID != other.productID)
			return false;
		if (star != other.star)
			return false;
		if (userID != other.userID)
			return false;
		if (userName == null) {
			if (other.userName != null)
				return false;
		} else if (!userName.equals(other.userName))
			return false;
		return true;
	}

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

	public MochaBillModel getMochaBill() {
		return mochaBill;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public int getStar() {
		return star;
	}

	public int getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isIToped() {
		return isIToped;
	}

	public void setIToped(boolean isIToped) {
		this.isIToped = isIToped;
	}

	/**
	 * Changes both equals and hashCode results, because likeNum takes part in both.
	 */
	public void setLikeNum(int likeNum) {
		this.likeNum = likeNum;
	}
}
