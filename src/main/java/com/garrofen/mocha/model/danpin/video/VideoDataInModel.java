/*
 * One entry of a video's description list: a type code with either text content or a product data
 * string.
 */
package com.garrofen.mocha.model.danpin.video;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 描述:视频描述信息
 */
public class VideoDataInModel implements Serializable {
	public static final long serialVersionUID = 7686668019501733569L;

	// 数据类型1:文本 2:商品
	@SerializedName("dataType")
	@Since(4.0)
	public int dataType;

	// 文字信息和商品信息数据对象,文本信息则直接为文本字符串
	@SerializedName("content")
	@Since(4.0)
	public String content;

	// 商品信息数据
	@SerializedName("dataInfo")
	@Since(4.0)
	public String dataInfo;

	public void setContent(String content) {
		this.content = content;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}
}
