/*
 * One entry of InviteMainInfo.rankList, pairing a text description with a UserModel.
 */
package com.garrofen.mocha.model.invite;

import com.garrofen.mocha.model.UserModel;

import java.io.Serializable;

public class InviteUserInfo implements Serializable {
	private static final long serialVersionUID = -2938540396971640675L;

	/**
	 * 描述
	 */
	public String des;

	/**
	 * 用户对象，只包含用户id和用户名和头像
	 */
	public UserModel user;
}
