/*
 * Describes one tappable header image: a content id, a display name and the picture address.
 */
package com.garrofen.mocha.model.selected;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 优品-图片区，点击处模型
 */
public class YouPinTopBarModel implements Serializable {
	private static final long serialVersionUID = -5776662964041493962L;
	
	@Since(4.0)
	@SerializedName("content")
	private String content; // 内容id
	@Since(4.0)
	@SerializedName("name")
	private String name; // 内容名称
	@Since(4.0)
	@SerializedName("picURL")
	private String picURL; // 图片地址
	
	public String getContent() {
		return content;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPicURL() {
		return picURL;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	
}
