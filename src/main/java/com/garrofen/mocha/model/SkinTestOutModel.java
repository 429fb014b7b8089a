/*
 * Holds the full skin test output that Gson reads from the server: advisor count, counselor, user
 * id, a MochaBillModel and two lists of SkinProblemModel, basicSkin and skinProblems. Both lists
 * share one element type, so which list an entry ends up in depends only on the JSON key it came
 * under.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;

import java.util.List;

public class SkinTestOutModel {
	
	@SerializedName("advisorCount")
	private int advisorCount;
	
	@SerializedName("basicSkin")
	private List<SkinProblemModel> basicSkin;
	
	@SerializedName("counselor")
	private SupporterModel counselor;
	
	/**
	 * Null when the reply carries no mochaBill key.
	 */
	@SerializedName("mochaBill")
	private MochaBillModel mochaBill;
	
	@SerializedName("skinProblems")
	private List<SkinProblemModel> skinProblems;
	
	/**
	 * Filled from the JSON key uid, not userID.
	 */
	@SerializedName("uid")
	private int userID;
	
	public int getAdvisorCount() {
		return advisorCount;
	}
	
	public List<SkinProblemModel> getBasicSkin() {
		return basicSkin;
	}
	
	public SupporterModel getCounselor() {
		return counselor;
	}
	
	public MochaBillModel getMochaBill() {
		return mochaBill;
	}
	
	public List<SkinProblemModel> getSkinProblems() {
		return skinProblems;
	}
	
	public int getUserID() {
		return userID;
	}
	
	public void setAdvisorCount(int advisorCount) {
		this.advisorCount = advisorCount;
	}
	
	public void setBasicSkin(List<SkinProblemModel> basicSkin) {
		this.basicSkin = basicSkin;
	}
	
	public void setCounselor(SupporterModel counselor) {
		this.counselor = counselor;
	}
	
	public void setMochaBill(MochaBillModel mochaBill) {
		this.mochaBill = mochaBill;
	}
	
	public void setSkinProblems(List<SkinProblemModel> skinProblems) {
		this.skinProblems = skinProblems;
	}
	
	public void setUserID(int userID) {
		this.userID = userID;
	}
}
