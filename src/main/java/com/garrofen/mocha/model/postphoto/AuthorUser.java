/*
 * Describes a user as an id, name, images, follower figures and follow state. It can be built
 * empty or copied from a UserModel, and isFollow turns the numeric followType into a yes or no.
 */
package com.garrofen.mocha.model.postphoto;

import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.community.AchieveModel;
import com.garrofen.mocha.model.selected.danpin.Weibo;

import java.io.Serializable;

public class AuthorUser implements Serializable{

	private static final long serialVersionUID = -7610800615414512516L;

	public int uid;
	public String name;
	public String roleImg;

	public AchieveModel achieve;
	public Weibo weibo;
	public String headUrl;
	public String levelPicURL;
	public int fansCount; //数量
	public int followType; //关注状态
	public String signature;//个性签名
	public int followCount;

	public UserBoxModel mochaBoxCard;

	public AuthorUser() {

	}

	/**
	 * Copies eight fields from UserModel, leaving achieve, weibo, followCount and mochaBoxCard at
	 * null or 0. A null userModel throws NullPointerException on the first read.
	 */
	public AuthorUser(UserModel userModel) {
		uid = userModel.id;
		name = userModel.userName;
		roleImg = userModel.roleImg;

		levelPicURL = userModel.levelPicURL;
		fansCount = userModel.fansCount;
		headUrl = userModel.photoURL;
		followType = userModel.followType;
		signature = userModel.signature;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}

	public void setFollowType(int followType) {
		this.followType = followType;
	}


	/**
	 * Example: a followType of 1 or 3 gives true, while 0, 2 or any other value gives false.
	 */
	public boolean isFollow() {
		boolean isFollow = false;
		// 关注状态 1 和 3 表示已关注
		switch (followType) {

			case 1:
				isFollow = true;
				break;
			case 3:
				isFollow = true;
				break;
			default:
				break;
		}
		return isFollow;
	}

	/**
	 * getUId and getUid both return the same uid field.
	 */
	public int getUId() {
		return uid;
	}

	public String getUserName() {
		return name;
	}

	public int getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public String getLevelPicURL() {
		return levelPicURL;
	}

	public int getFansCount() {
		return fansCount;
	}
}
