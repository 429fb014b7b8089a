/*
 * Extends AuthorUser for private-message users, adding firstAlpha, role and levelName. It also
 * adds setters for the inherited uid, name, headUrl, roleImg and levelPicURL, which AuthorUser
 * exposes only as public fields or through getters.
 */
package com.garrofen.mocha.model.message;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

/**
 * @description 私信用户信息
 */
public class UserInfo extends AuthorUser implements Serializable{

	/**
	 * 类ID
	 */
	private static final long serialVersionUID = -7118783681707734389L;

	public String firstAlpha;
	public int role;
	public String levelName;

	/**
	 * Each setter writes straight into a public inherited field with no checks, so calling it is
	 * the same as assigning the field.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setRoleImg(String roleImg) {
		this.roleImg = roleImg;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public void setLevelPicURL(String levelPicURL) {
		this.levelPicURL = levelPicURL;
	}

}
