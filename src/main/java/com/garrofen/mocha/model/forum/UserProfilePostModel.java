/*
 * Carries a user's profile summary: identity, the current mocha value and its percentage toward
 * the next level, counts of published, related and collected posts and of used products, and the
 * published post list. The field usedProductCount is filled from the JSON key relatedProductCount.
 * Fields tagged @Since are skipped by a Gson instance set to a lower version, which leaves the
 * counts at 0 and the list null.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

/**
 * 用户个人帖子信息信息(暂只有用户摩卡值)
*/
public class UserProfilePostModel implements Serializable{
	@Expose
	public static final long serialVersionUID = 1L;
	
	/**
     * 用户id
     */
	@SerializedName("uid")
	public int userID;
	 /**
     * 用户昵称(粉丝、关注)
     */
	@SerializedName("name")
	public String userName;
	 /**
     * 用户头像(粉丝、关注)
     */
	@SerializedName("headUrl")
	public String photoURL;
	/**
     * 当前原子值
     */
	@SerializedName("mochaValue")
	public int mochaValue;
	/**
     * 值进度百分比[距离下一等级的MOCHA进度显示]
     */
	@SerializedName("mochaPercent")
	public int mochaPercent;
	
	
	/**
	 * 用户发布帖子数目
	 */
	@Since(2.1)
	@SerializedName("publishPostCount")
	public int publishPostCount;
	
	/**
	 * 用户发布帖子列表
	 */
	@Since(2.1)
	@SerializedName("publishPostList")
	public List<PostListModel> publishPostList;
	
	/**
	 * 与用户相关的帖子数(点赞或回复)
	 */
	@Since(2.1)
	@SerializedName("relatedPostCount")
	public int relatedPostCount;

    /**
     * 用户使用单品数
     */
    @Since(2.1)
    @SerializedName("relatedProductCount")
    public int usedProductCount;

    /**
     * 收藏帖子数
     */
    @Since(2.3)
    @SerializedName("collectPostCount")
    public int collectPostCount;
}
