/*
 * Serializable parameters for one management request: what the target is (type, info, floor index,
 * reply id), which operation to apply with its description and extra param, and the group it
 * belongs to. The setters only assign the public fields, which can equally be set directly.
 */
package com.garrofen.mocha.model.manager;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.community.GroupInfoModel;

import java.io.Serializable;

/**
 * 操作管理请求参数实体
 *
 */
public class ManageRequestModel implements Serializable {

	private static final long serialVersionUID = 94580518905716858L;
	public String dataInfo;
	public int dataType;
	public int floorIndex;
	public int replyReplyID;
	/**
	 * Gson maps this field to the JSON key operationInfo and actionType to operationType, the same
	 * mapping OperationHistoryModel uses, so the Java names never appear in the JSON.
	 */
	@SerializedName("operationInfo")
	public String actionInfo;
	@SerializedName("operationType")
	public int actionType;
	public String description;
	public String operationInfoParam;
	public GroupInfoModel groupInfo;

	public void setActionInfo(String actionInfo) {
		this.actionInfo = actionInfo;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFloorIndex(int floorIndex) {
		this.floorIndex = floorIndex;
	}
	public void setReplyReplyID(int replyReplyID) {
		this.replyReplyID = replyReplyID;
	}
	public void setGroupInfo(GroupInfoModel groupInfo) {
		this.groupInfo = groupInfo;
	}
}
