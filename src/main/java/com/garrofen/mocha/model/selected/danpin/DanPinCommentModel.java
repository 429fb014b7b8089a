/*
 * Represents one comment on an item: its text, the comment time, and the commenter's avatar
 * address and name. These records arrive inside the commentList of DanPinInfoModel.
 */
package com.garrofen.mocha.model.selected.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 单品E评论
 *
 */
public class DanPinCommentModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;
	
	@SerializedName("content")
	private String content;  //内容
	/**
	 * The JSON key commentTime fills userCommentTime. How the text becomes a Date depends on the
	 * date settings of the Gson instance in use.
	 */
	@SerializedName("commentTime")
	private Date userCommentTime; // 评论者的评论时间
	@SerializedName("userHeadUrl")
	private String userHeadUrl;  //头像地址
	@SerializedName("userName")
	private String userName;  //用户名
	
	/**
	 * Static accessor that returns the serialization version constant. It reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getContent() {
		return content;
	}
	public Date getUserCommentTime() {
		return userCommentTime;
	}
	public String getUserHeadUrl() {
		return userHeadUrl;
	}
	public String getUserName() {
		return userName;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setUserCommentTime(Date userCommentTime) {
		this.userCommentTime = userCommentTime;
	}
	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
