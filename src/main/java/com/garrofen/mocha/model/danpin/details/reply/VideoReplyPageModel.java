/*
 * Wraps the replyList of one page of video floor replies, parsed by Gson.
 */
package com.garrofen.mocha.model.danpin.details.reply;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;
import java.util.List;

public class VideoReplyPageModel implements Serializable {

	private static final long serialVersionUID = 556368664590945989L;
	@SerializedName("replyList")
	@Since(4.0D)
	private List<VideoFloorReplyModel> replyList;
	public List<VideoFloorReplyModel> getReplyList() {
		return replyList;
	}
	public void setReplyList(List<VideoFloorReplyModel> replyList) {
		this.replyList = replyList;
	}

	
}
