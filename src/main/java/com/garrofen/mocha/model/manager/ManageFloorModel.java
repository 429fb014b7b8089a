/*
 * Extends FloorModel with the group info of the floor being managed. The only constructor builds
 * it from an existing floor by copying that floor's fields one by one and attaching the given
 * group.
 */
package com.garrofen.mocha.model.manager;

import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.reply.FloorModel;

import java.io.Serializable;

/**
 * 管理楼层扩展
 *
 */
public class ManageFloorModel extends FloorModel implements Serializable {

	private static final long serialVersionUID = -6601304982991416740L;

	public GroupInfoModel groupInfo;

	/**
	 * Runs FloorModel's no-argument constructor implicitly, then copies each field by reference,
	 * so user, lists such as replyList and other objects are shared with the source floor rather
	 * than duplicated. FloorModel fields not assigned here keep what that constructor set, and a
	 * null floorModel throws NullPointerException at the first read.
	 */
	public ManageFloorModel(FloorModel floorModel, GroupInfoModel groupInfo) {
		this.filterType = floorModel.filterType;
		this.filterTitle = floorModel.filterTitle;
		this.id = floorModel.id;
		this.sourceID  = floorModel.sourceID;
		this.sourceType = floorModel.sourceType;
		this.floorIndex = floorModel.floorIndex;
		this.content = floorModel.content;
		this.likeCount = floorModel.likeCount;
		this.isIToped = floorModel.isIToped;
		this.createTime = floorModel.createTime;
		this.user = floorModel.user;
		this.mochaValueList = floorModel.mochaValueList;
		this.achieveScoreList = floorModel.achieveScoreList;
		this.dataList = floorModel.dataList;
		this.replyList = floorModel.replyList;
		this.atUserList = floorModel.atUserList;
		this.groupInfo = groupInfo;
	}
}
