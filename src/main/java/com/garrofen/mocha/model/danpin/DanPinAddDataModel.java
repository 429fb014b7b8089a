/*
 * Serializable data for an added single-product entry: a source type code and content text, with
 * Gson key and version annotations.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

public class DanPinAddDataModel implements Serializable {
	
	@Expose
	private static final long serialVersionUID = 1L;
	@SerializedName("sourceType")
	@Since(4.0)
	public int sourceType;
	@SerializedName("content")
	@Since(4.0)
	public String content;

	public String getContent() {
		return content;
	}

	public int getSourceType() {
		return sourceType;
	}
}
