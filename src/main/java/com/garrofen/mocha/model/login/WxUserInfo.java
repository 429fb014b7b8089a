/*
 * Read-only holder for head image link, nickname, sex and union id; with no setters or
 * constructor, its fields stay null unless set by reflection.
 */
package com.garrofen.mocha.model.login;

public class WxUserInfo{
	private String headimgurl;
	private String nickname;
	private String sex;
	private String unionid;
	
	public String getHeadImgUrl() {
		return headimgurl;
	}
	public String getNickname() {
		return nickname;
	}
	public String getSex() {
		return sex;
	}
	public String getUnionId() {
		return unionid;
	}
	
}
