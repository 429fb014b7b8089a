/*
 * Outer envelope of an API reply: an integer code and the raw data element, left unparsed so the
 * caller can convert it to the type it expects. equals and hashCode both use code and data. Gson's
 * JsonElement compares by content, so two envelopes holding the same JSON structure count as
 * equal.
 */
package com.garrofen.mocha.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 接口第一层数据基类
 */
public class GsonModel{
	@SerializedName("code")
	public int code;
	@SerializedName("data")
	public JsonElement data;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + code;
		// A null data adds 0, matching equals, which treats two null data values as equal.
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GsonModel other = (GsonModel) obj;
		if (code != other.code)
			return false;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;
		return true;
	}

	public JsonElement getData() {
		return data;
	}
}
