/*
 * Holds a selfie author's profile as Gson maps it from JSON: an int uid, avatar and name strings,
 * an int fans count and two image strings. It is nested in SelfieListModel as authUser, and it
 * must stay Serializable for that outer class to serialize.
 */
package com.garrofen.mocha.model.selfie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoModel implements Serializable{
	
	private static final long serialVersionUID = -7318786472376020542L;

	/**用户ID**/
	@SerializedName("uid")
	private int uid;
	/**用户头像**/
	@SerializedName("headUrl")
	private String headUrl;
	/**用户昵称**/
	@SerializedName("name")
	private String name;
	@SerializedName("fansCount")
	private int fansCount;
	@SerializedName("roleImg")
	private String roleImg;
	private String levelPicURL;
	
	public String getLevelPicURL() {
		return levelPicURL;
	}
	public void setLevelPicURL(String levelPicURL) {
		this.levelPicURL = levelPicURL;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public int getUid() {
		return uid;
	}
	
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getFansCount() {
		return fansCount;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public String getRoleImg() {
		return roleImg;
	}
	public void setRoleImg(String roleImg) {
		this.roleImg = roleImg;
	}	
	
}
