/*
 * Serializable holder pairing an uploaded image's local file path with its web address; both
 * fields are plain get/set values with no checks, so either may be null.
 */
package com.garrofen.mocha.utils.upyun;

import java.io.Serializable;

public class UpyunModel implements Serializable{


	private static final long serialVersionUID = 8889904426271109684L;
	private String localPicUrl;//上传图片本地路径
	private String picUrl;//上传图片网址

	public String getLocalPicUrl() {
		return localPicUrl;
	}

	public void setLocalPicUrl(String localPicUrl) {
		this.localPicUrl = localPicUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
}
