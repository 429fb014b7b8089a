/*
 * Serializable bundle for a reply to the thread starter: the target floor and post ids, the
 * replying user, text content, current and previous at-user id lists, and the typed data items of
 * the reply.
 */
package com.garrofen.mocha.model.postphoto.floor;

import java.io.Serializable;
import java.util.List;

/**
 * 回复楼主数据模型
 */
public class PoReplyModel implements Serializable {

	private static final long serialVersionUID = -7831469295918142993L;

	/** 被回复的帖ID **/
	public int floorReplyID;
	/** 帖子索引 **/
	public int floorIndex;
	/** 帖子ID **/
	public int postPhotoID;
	/** 回复用户ID **/
	public int replyUserID;
	/** 回复内容 **/
	public String content;
	/** 回复的AT用户ID列表 **/
	public List<Integer> atUserIDList;
	/** 之前的AT用户ID列表 **/
	public List<Integer> preAtUserIDList;
	/** 帖子数据列表 **/
	public List<ReplyDataModel> dataList;

	public void setFloorReplyID(int floorReplyID) {
		this.floorReplyID = floorReplyID;
	}

	public void setFloorIndex(int floorIndex) {
		this.floorIndex = floorIndex;
	}

	/**
	 * Stores the list reference itself, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setPreAtUserIDList(List<Integer> preAtUserIDList) {
		this.preAtUserIDList = preAtUserIDList;
	}

	public void setPostPhotoID(int postPhotoID) {
		this.postPhotoID = postPhotoID;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAtUserIDList(List<Integer> atUserIDList) {
		this.atUserIDList = atUserIDList;
	}

	/**
	 * Keeps the caller's list reference as is; each ReplyDataModel in it carries its own dataType
	 * and payload.
	 */
	public void setDataList(List<ReplyDataModel> dataList) {
		this.dataList = dataList;
	}
}
