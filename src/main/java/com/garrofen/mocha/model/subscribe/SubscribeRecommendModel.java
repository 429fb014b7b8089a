/*
 * Describes a publisher profile with counts, text and image URLs. Most fields have getters, but
 * isSubscribed is the only field with a setter, so a caller can change the follow state in place.
 */
package com.garrofen.mocha.model.subscribe;

import java.io.Serializable;

public class SubscribeRecommendModel implements Serializable{
	private static final long serialVersionUID = 5179876853035899378L;
	/**
	 * publisherType, signature and levelPicURL have no getters and are read directly from these
	 * public fields.
	 */
	public int publisherType; //0--为普通用户， 1  -- 为达人
	
	public String publisherUserID;
	
	public String username;
	
	public String photoURL;
	
	public String signature; //签名
	
	public boolean isSubscribed; //是否已经关注
	
	public int followCount; //粉丝数

	public int videoCount; //视频数
	
	public int postCount; //帖子数
	
	public String describe; //描述
	public String roleImg;
	public String levelPicURL; //图标

	public void setSubscribed(boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public String getDescribe() {
		return describe;
	}

	public int getFollowCount() {
		return followCount;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public int getPostCount() {
		return postCount;
	}

	public String getPublisherUserID() {
		return publisherUserID;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public String getUsername() {
		return username;
	}

	public int getVideoCount() {
		return videoCount;
	}

	public boolean isSubscribed() {
		return isSubscribed;
	}
}
