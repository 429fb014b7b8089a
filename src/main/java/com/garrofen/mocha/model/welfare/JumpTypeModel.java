/*
 * Describes where a welfare item leads: a numeric jump type and the id of the target it opens,
 * both read from JSON keys of the same names and zero when absent.
 */
package com.garrofen.mocha.model.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 福利跳转页对应的model
 * 
 */

public class JumpTypeModel implements Serializable {
	private static final long serialVersionUID = -1501663032800654298L;

	@SerializedName("targetID")
	private int targetID;
	@SerializedName("type")
	private int type;

	public int getTargetID() {
		return targetID;
	}

	public int getType() {
		return type;
	}

	public void setTargetID(int targetID) {
		this.targetID = targetID;
	}

	public void setType(int type) {
		this.type = type;
	}

}
