/*
 * A video tag made of an id and a name, mapped to the JSON keys of the same names.
 */
package com.garrofen.mocha.model.danpin.video;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 描述:视频标签内容
 */
public class VideoTagModel implements Serializable {
	private static final long serialVersionUID = 8348368454177393920L;

	// 标签id
	@SerializedName("id")
	@Since(4.0)
	public int id;

	// 标签名
	@SerializedName("name")
	@Since(4.0)
	public String name;

	/**
	 * The setters assign the public fields directly with no checks, so a null name is stored as
	 * given.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setId(int id) {
		this.id = id;
	}
}
