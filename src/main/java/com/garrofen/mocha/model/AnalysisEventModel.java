/*
 * Holds one analytics event (name, type, index, info, optional parameter map and current user id)
 * for JSON serialization. The two factories differ only in whether a parameter map is set.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AnalysisEventModel {
	private int dataIndex;
	private String dataInfo;
	private int dataType;
	private String eventName;
	/**
	 * Written to and read from JSON as "cur_uid", not "uid".
	 */
	@SerializedName("cur_uid")
	private int uid;
	/**
	 * Raw Map; entries are serialized by whatever runtime types they hold.
	 */
	private Map paramMap;

	/**
	 * Leaves paramMap null, so that field is absent or null in the output.
	 */
	public static AnalysisEventModel newInstance(int index, String name, int type, String info, int uid) {
		AnalysisEventModel model = new AnalysisEventModel();
		model.setEventName(name);
		model.setDataType(type);
		model.setDataInfo(info);
		model.setDataIndex(index);
		model.setUid(uid);
		return model;
	}

	/**
	 * Same as the shorter factory but also attaches the given params map as passed.
	 */
	public static AnalysisEventModel newInstance(int index, String name, int type, String info, Map params, int uid) {
		AnalysisEventModel model = new AnalysisEventModel();
		model.setEventName(name);
		model.setDataType(type);
		model.setDataInfo(info);
		model.setDataIndex(index);
		model.setParamMap(params);
		model.setUid(uid);
		return model;
	}

	public int getDataIndex() {
		return this.dataIndex;
	}

	public String getDataInfo() {
		return this.dataInfo;
	}

	public String getEventName() {
		return this.eventName;
	}

	public Map getParamMap() {
		return this.paramMap;
	}

	public void setDataIndex(int dataIndex) {
		this.dataIndex = dataIndex;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setParamMap(Map paramMap) {
		this.paramMap = paramMap;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
