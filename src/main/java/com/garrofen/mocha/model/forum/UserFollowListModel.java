/*
 * One user row in a follow or fan list, parsed by Gson from keys such as uid, name and headUrl. It
 * serves the FollowModel interface through getUId, getFollowType and setFollowType. followType
 * holds the relation to the current user, and isFollow turns that code into a yes or no.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户关注列表信息信息
*/
public class UserFollowListModel implements FollowModel, Serializable{

	private static final long serialVersionUID = -5331448639458818321L;

	/**
     * 用户(粉丝、关注) id
     */
	@SerializedName("uid")
	public int id;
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
	 * 关注数量(仅在粉丝、互粉中有意义)
	 */
	@SerializedName("followCount")
	public int followCount;
	
	/**
	 * 粉数量(仅在关注、互粉中有意义)
	 */
	@SerializedName("fansCount")
	public int fansCount;
	
	/**
	 *  0 未关注 1 已关注 2 自己  3 互粉关注
	 */
	@SerializedName("followType")
	public int followType;
	
	
	/**
	 * 个性签名  (暂无)
	 */
	public String signature;
	
	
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
	
	@Override
	public int getFollowType(){
		return followType;
	}
	
	/**
	 * Changing the type here changes isFollow at once: going from 0 to 1 makes it true.
	 */
	@Override
	public void setFollowType(int followType){
		this.followType = followType;
	}
	

	@Override
	public int getUId(){
		return id;
	}
	
	/**
	 * Returns true only for followType 1 or 3. A value of 0, 2 (the user themself) or anything
	 * else gives false, so a user's own row never counts as followed.
	 */
	public boolean isFollow(){
		boolean esp = false;
		switch (followType) {
		case 1:
			esp= true;
			break;
		case 3:
			esp = true;
			break;
		
		}
		
		return esp;
	}

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setId(int id) {
        this.id = id;
    }

	public int getFansCount() {
		return fansCount;
	}

	public int getFollowCount() {
		return followCount;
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

	public String getUserName() {
		return userName;
	}
}
