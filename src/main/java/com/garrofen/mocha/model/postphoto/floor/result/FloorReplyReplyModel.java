/*
 * Serializable record of one reply made under a floor: the floor and post it belongs to, an author
 * and a reply user, each with an id and a name, and the reply text. Only some fields have setters;
 * the rest are public and are read or written directly.
 */
package com.garrofen.mocha.model.postphoto.floor.result;

import java.io.Serializable;

/**
 * 对楼层的回复
 */
public class FloorReplyReplyModel implements Serializable {

	private static final long serialVersionUID = 315627621551185847L;

	/** 回复ID **/
	public int id;
	/** 被回复的帖ID **/
	public int floorReplyID;
	/** 帖子ID **/
	public int postPhotoID;
	/** 作者用户ID **/
	public int authorUserID;
	/** 作者昵称 **/
	public String authorUserName;
	/** 回复用户ID **/
	public int replyUserID;
	/** 回复用户名称 **/
	public String replyUserName;
	/** 帖子内容 **/
	public String content;

	public void setFloorReplyID(int floorReplyID) {
		this.floorReplyID = floorReplyID;
	}

	public void setPostPhotoID(int postPhotoID) {
		this.postPhotoID = postPhotoID;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReplyUserID(int replyUserID) {
		this.replyUserID = replyUserID;
	}

	public String getAuthorUserName() {
		return authorUserName;
	}
}
