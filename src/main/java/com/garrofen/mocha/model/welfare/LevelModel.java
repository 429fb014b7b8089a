/*
 * One membership level on the welfare page: its id, name, icon, picture and tip link, plus the
 * tasks for this level and the welfare items it grants. Gson fills each field from the JSON key
 * named in its annotation, and the nested arrays become TaskListModel and WelfareListModel
 * objects.
 */
package com.garrofen.mocha.model.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 福利页level的model
 * 
 */

public class LevelModel implements Serializable{

	private static final long serialVersionUID = 6974834623080779504L;
	
	@SerializedName("levelID")
	private int levelID;
	@SerializedName("levelIconURL")
	private String levelIconURL;
	@SerializedName("levelName")
	private String levelName;
	@SerializedName("levelPicURL")
	private String levelPicURL;
	@SerializedName("levelTipURL")
	private String levelTipURL;
	/**
	 * Null, not empty, when the JSON has no taskList key, so callers must check for null before
	 * iterating.
	 */
	@SerializedName("taskList")
	private List<TaskListModel> taskList;
	/**
	 * Same null rule as taskList.
	 */
	@SerializedName("welfareList")
	private List<WelfareListModel> welfareList;
	
	public int getLevelID() {
		return levelID;
	}
	public String getLevelIconURL() {
		return levelIconURL;
	}
	public String getLevelName() {
		return levelName;
	}
	public String getLevelPicURL() {
		return levelPicURL;
	}
	public String getLevelTipURL() {
		return levelTipURL;
	}
	public List<TaskListModel> getTaskList() {
		return taskList;
	}
	public List<WelfareListModel> getWelfareList() {
		return welfareList;
	}
	public void setLevelID(int levelID) {
		this.levelID = levelID;
	}
	public void setLevelIconURL(String levelIconURL) {
		this.levelIconURL = levelIconURL;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public void setLevelPicURL(String levelPicURL) {
		this.levelPicURL = levelPicURL;
	}
	public void setLevelTipURL(String levelTipURL) {
		this.levelTipURL = levelTipURL;
	}
	public void setTaskList(List<TaskListModel> taskList) {
		this.taskList = taskList;
	}
	public void setWelfareList(List<WelfareListModel> welfareList) {
		this.welfareList = welfareList;
	}
}
