/*
 * Builds the request body for editing an existing floor, found by floorID and floorIndex, with new
 * text, mentioned users and data blocks. Besides atUserIDList it carries a second id list,
 * preAtUserIDList, and every field is set through its setter.
 */
package com.garrofen.mocha.model.subject.reply.data;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 更新楼层
 */
public class SubjectUpdateFloorRequestModel implements Serializable {
	/**
	 * Private fields are still serialized by Gson under these names, the same as in the new-floor
	 * request.
	 */
	private String accountId;
	private int cur_uid;

	private static final long serialVersionUID = 8269585462099393250L;
	public int floorID;
	public int floorIndex;
	public String content;
	public List<Integer> atUserIDList;
	public List<Integer> preAtUserIDList;

	public List<SubjectFloorDataListModel> dataList;

	public void setAtUserIDList(List<Integer> atUserIDList) {
		this.atUserIDList = atUserIDList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDataList(List<SubjectFloorDataListModel> dataList) {
		this.dataList = dataList;
	}

	public void setFloorID(int floorID) {
		this.floorID = floorID;
	}

	public void setFloorIndex(int floorIndex) {
		this.floorIndex = floorIndex;
	}

	public void setPreAtUserIDList(List<Integer> preAtUserIDList) {
		this.preAtUserIDList = preAtUserIDList;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setCur_uid(int cur_uid) {
		this.cur_uid = cur_uid;
	}
}
