/*
 * Holds the server's answer to a sensitive-word check on new post content: a score string and a
 * reason string, read through plain getters. Both fields carry @Since(2.3), so a Gson instance set
 * below 2.3 leaves both null.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 新版发帖 检测内容敏感词返回数据
 */
public class PostMochaValueModel implements Serializable{
	@Expose
	public static final long serialVersionUID = 1L;

	/**
	 * MOCHA值
	 */
	@SerializedName("mochaValue")
	@Since(2.3)
	public String mochaValue;

	/**
	 * 理由
	 */
	@SerializedName("reason")
	 @Since(2.3)
	public String reason;

	public String getMochaValue() {
		return mochaValue;
	}

	public String getReason() {
		return reason;
	}
}
