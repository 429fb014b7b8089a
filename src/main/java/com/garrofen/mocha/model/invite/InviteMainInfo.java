/*
 * Carries the invite page data: a ranking list of InviteUserInfo rows plus the address of the
 * sharing-rules picture.
 */
package com.garrofen.mocha.model.invite;

import java.io.Serializable;
import java.util.List;

public class InviteMainInfo implements Serializable {
	private static final long serialVersionUID = 7804154842988737921L;

	/**
	 * 排行榜
	 */
	public List<InviteUserInfo> rankList;

	/**
	 * 分享规则图片地址
	 */
	public String rulePicURL;
}
