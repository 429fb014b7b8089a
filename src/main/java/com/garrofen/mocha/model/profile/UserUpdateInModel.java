/*
 * Plain carrier for a profile update: user id, avatar, background image, name, account and
 * signature. Unlike most models here it is not Serializable and has no @SerializedName
 * annotations, so nothing pins its keys apart from the field names.
 */
package com.garrofen.mocha.model.profile;

// 修改用户信息
public class UserUpdateInModel {
	
	/**
	 * An int, so an id that was never set reads as 0 rather than null.
	 */
	private int cur_uid;// 用户Id
	private String headUrl;// 用户头像
	private String bgImgUrl;// 用户背景
	private String name;// 用户名
	private String accountId;// 帐号
	private String signature; // 签名
		
	public String getAccountId() {
		return accountId;
	}
	public String getBgImgUrl() {
		return bgImgUrl;
	}
	public int getCur_uid() {
		return cur_uid;
	}
	public String getHeadUrl() {
		return headUrl;
	}
	public String getName() {
		return name;
	}
	public String getSignature() {
		return signature;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setBgImgUrl(String bgImgUrl) {
		this.bgImgUrl = bgImgUrl;
	}
	public void setCur_uid(int cur_uid) {
		this.cur_uid = cur_uid;
	}
	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}	
}
