/*
 * Serializable view of one floor in a post thread: its ids and index, creation time, author, mocha
 * value entries with a flag for the current user, the replies under it, at-user list and typed
 * data items, plus text content and a like count. floorType carries Gson's @Expose with serialize
 * set to false, which Gson honours only when built with excludeFieldsWithoutExposeAnnotation; in
 * that mode every other field here, lacking @Expose, is skipped entirely.
 */
package com.garrofen.mocha.model.postphoto.floor.result;

import com.google.gson.annotations.Expose;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.forum.PostMochaValueModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 对楼层的回复信息
 */
public class ReplyFloorInfoModel implements Serializable {

	private static final long serialVersionUID = -4002731261378964885L;

	/** 楼层回复ID **/
	public int id;
	/** 楼层索引 **/
	public int floorIndex;
	/** 图吧ID **/
	public int postPhotoID;
	/** 楼层类型 **/
	@Expose(serialize = false)
	public int floorType = 0;
	/** 是否被我添加跟 **/
	public boolean isIToped;
	/** 跟的摩卡值数据 **/
	public List<PostMochaValueModel> mochaValueList;
	/** 楼层创建时间 **/
	public Date createTime;
	/** 楼层作者人物数据模型 **/
	public UserModel user;
	/** 楼层回复列表 **/
	public List<FloorReplyReplyModel> replyList;
	/** AT用户列表 **/
	public List<AtUserInfoModel> atUserList;
	/**帖子列表**/
	public List<ReplyDataModel> dataList;
	
	/** 帖子内容 **/
	public String content;
	
	/***喜欢数量***/
	public int likeCount;

	public void setDataList(List<ReplyDataModel> dataList) {
		this.dataList = dataList;
	}

	public void setReplyList(List<FloorReplyReplyModel> replyList) {
		this.replyList = replyList;
	}

	public void setAtUserList(List<AtUserInfoModel> atUserList) {
		this.atUserList = atUserList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setIsIToped(boolean isIToped) {
		this.isIToped = isIToped;
	}

}
