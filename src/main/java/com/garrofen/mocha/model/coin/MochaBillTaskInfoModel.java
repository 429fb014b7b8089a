/*
 * Gson-mapped task description with an id, text content, a taskKey string and a list of picture
 * URLs. Only content and picUrls have getters, and picUrls is null when the JSON omits it.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MochaBillTaskInfoModel implements Serializable {

	@Expose
	private static final long serialVersionUID = 1L;
	
	@SerializedName("id")
	public int id;
	
	@SerializedName("content")
	public String content;
	
	@SerializedName("taskKey")
	public String taskKey;
	
	@SerializedName("picUrls")
	public List<String> picUrls;

	public String getContent() {
		return content;
	}

	public List<String> getPicUrls() {
		return picUrls;
	}
}
