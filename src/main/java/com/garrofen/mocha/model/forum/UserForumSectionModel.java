/*
 * Holds the short author record nested in each PostListModel: id, name, avatar, and level and role
 * display fields. Gson fills uid, name, headUrl and role from those keys and the level fields by
 * their own names. The getters return the fields as parsed.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 论坛用户信息model(用于帖子列表帖子对应用户)
 * */

public class UserForumSectionModel implements Serializable{
	@Expose
	private static final long serialVersionUID = 1L;
	
	/**
     * 用户(粉丝、关注) id
     */
	@SerializedName("uid")
	public int id;
	 /**
     * 用户昵称
     */
	@SerializedName("name")
	public String userName;
	
	 /**
     * 用户头像
     */
	@SerializedName("headUrl")
	public String photoURL;
	
	
	/**
	 * 用户等级
	 */
	public String levelPicURL;
	public String levelName;
	/**
	 * 用户角色图片,正整数  为空 则使用用户等级标识
	 */
	@SerializedName("role")
	public int role;
	public String roleImg;

	public String getLevelPicURL() {
		return levelPicURL;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public int getId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}
}
