/*
 * Holds a skin test reply: advisorCount, the counselor as a MochaSupporterModel and the user id.
 * Gson reads the user id from the JSON key uid into userID. The counselor type here differs from
 * the SupporterModel used by SkinTestOutModel.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

public class SkinTestModel {
	
	@SerializedName("advisorCount")
	private int advisorCount;
	
	@SerializedName("counselor")
	private MochaSupporterModel counselor;
	
	@SerializedName("uid")
	private int userID;
	
	public int getAdvisorCount() {
		return advisorCount;
	}
	
	public MochaSupporterModel getCounselor() {
		return counselor;
	}
	
	public int getUserID() {
		return userID;
	}
	
	public void setAdvisorCount(int advisorCount) {
		this.advisorCount = advisorCount;
	}
	
	public void setCounselor(MochaSupporterModel counselor) {
		this.counselor = counselor;
	}
	
	public void setUserID(int userID) {
		this.userID = userID;
	}

}
