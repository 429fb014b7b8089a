/*
 * Holds the author shown on a post page: id, name, avatar, age, fan count, the follow relation to
 * the current user, skin data, and level and role display fields. Gson fills the annotated fields
 * from their keys and the rest by field name. skinTestResult is transient, so Gson and Java
 * serialization both skip it and it comes back as 0. setFollowType and setFansCount are the only
 * setters, so those two values are the ones code changes after parsing.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 论坛用户信息model
 * */
public class UserForumPostAuthorModel implements Serializable{
	@Expose
	public static final long serialVersionUID = 1L;
	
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
     * 年龄
     */
	@SerializedName("age")
	public String age;
	
	 /**
    * 用户粉丝数
    */
	@SerializedName("fansCount")
	public int fansCount;
	
	/**
    * 在当前用户中是否关注过该用户//0未关注 1已关注 （粉）2自己 3互粉
    */
	@SerializedName("followType")
	public int followType;
	
	
	/**
     * 皮肤
     */
	@SerializedName("skin")
	public String skin;
	
	/**
     * 敏感度
     */
	@SerializedName("sensitivity")
	public String sensitivity;
	
	/**
     * 皮肤测试结果
     */
	public transient int skinTestResult;
	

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


    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

	public int getFansCount() {
		return fansCount;
	}

	/**
	 * Returns the raw code: 0, 1, 2 or 3 as listed on the field.
	 */
	public int getFollowType() {
		return followType;
	}

	public int getId() {
		return id;
	}

	public String getLevelPicURL() {
		return levelPicURL;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public String getSkin() {
		return skin;
	}

	public String getUserName() {
		return userName;
	}
}
