/*
 * A task listed under a welfare level, with its name, images, type, completion flag, work count
 * and the jump that opens it. Fields map one-to-one to JSON keys, and the nested jumpType object
 * is parsed into a JumpTypeModel.
 */
package com.garrofen.mocha.model.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 福利页taskList的model
 * 
 */

public class TaskListModel implements Serializable {

	private static final long serialVersionUID = -8090723266291598597L;

	@SerializedName("iconURL")
	private String iconURL;
	@SerializedName("id")
	private int id;
	/**
	 * Read through isComplete and written through setComplete; false when the key is missing.
	 */
	@SerializedName("isComplete")
	private boolean isComplete;
	/**
	 * Null when the task has no jump object in the data.
	 */
	@SerializedName("jumpType")
	private JumpTypeModel jumpType;
	@SerializedName("name")
	private String name;
	@SerializedName("picURL")
	private String picURL;
	@SerializedName("taskType")
	private int taskType;
	/**
	 * Zero when the key is absent, since int fields keep their default.
	 */
	@SerializedName("workCount")
	private int workCount;
	
	public String getIconURL() {
		return iconURL;
	}
	public int getId() {
		return id;
	}

	public JumpTypeModel getJumpType() {
		return jumpType;
	}
	public String getName() {
		return name;
	}
	public String getPicURL() {
		return picURL;
	}
	public int getTaskType() {
		return taskType;
	}
	public int getWorkCount() {
		return workCount;
	}
	public boolean isComplete() {
		return isComplete;
	}

	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}


	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJumpType(JumpTypeModel jumpType) {
		this.jumpType = jumpType;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}
	public void setWorkCount(int workCount) {
		this.workCount = workCount;
	}
}
