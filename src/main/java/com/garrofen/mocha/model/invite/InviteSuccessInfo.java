/*
 * Holds what is shown after an invite succeeds: the current user's UserModel and the address of
 * the sharing-rules picture.
 */
package com.garrofen.mocha.model.invite;

import com.garrofen.mocha.model.UserModel;

import java.io.Serializable;

public class InviteSuccessInfo implements Serializable {
	private static final long serialVersionUID = 7217165929133421009L;

	/**
	 * 我的信息
	 */
	public UserModel user;

	/**
	 * 分享规则图片路径
	 */
	public String rulePicURL;
}
