/*
 * Builds the request for replying on one floor of a post, filled through setters with the post id,
 * text, floor id, the user being replied to and the current account. The uid field goes to and
 * from JSON under the key cur_uid. UpdateFloorModel extends it with picture and mention lists for
 * edits.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReplyFloorModel implements Serializable{
	private String accountId;
	@SerializedName("cur_uid")
	private int uid;
	private static final long serialVersionUID = -5229654261618110447L;

	/**
	 * 帖子ID
	 */
	public int postId;
	
	/**
	 * 内容
	 */
	@SerializedName("content")
	public String content;
	
	/**
	 * 操作的楼层标识 1-楼需要-1
	 */
	@SerializedName("floorReplyId")
	public int floorReplyId;
	
	/**
	 *  回复用户ID
	 */
	@SerializedName("replyUserId")
	public String replyUserId;

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloorReplyId(int floorReplyId) {
        this.floorReplyId = floorReplyId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * Sets the value Gson reads and writes under the key cur_uid, not uid.
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}
}
