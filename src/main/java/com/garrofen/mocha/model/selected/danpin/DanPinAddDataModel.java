/*
 * Holds one extra information entry for an item: its text content and an integer source type. Both
 * fields are version-gated at 4.0 and use their own names as JSON keys.
 */
package com.garrofen.mocha.model.selected.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 单品E的附加数据（具体信息）
 */
public class DanPinAddDataModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;

	@SerializedName("content")
	@Since(4.0)
	private String content;  //具体信息
	/**
	 * Stored exactly as received. No meaning is assigned to particular values here.
	 */
	@SerializedName("sourceType")
	@Since(4.0)
	private int sourceType;  //来源类型
	public String getContent() {
		return content;
	}
	public int getSourceType() {
		return sourceType;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	
}
