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

	/**
	 * Added to the fields inherited from AuthorUser.
	 */
	public String firstAlpha;

}
