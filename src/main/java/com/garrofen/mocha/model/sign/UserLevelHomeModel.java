/*
 * Holds the data for a user's level home page: identity, level, mocha value and rank, sign-in
 * state, role, and two nested sections for welfare items and product prizes. Gson fills every
 * field from the JSON key named in its @SerializedName, and several of those keys differ from the
 * field names. Only rank, mocha value and the two sign flags have setters, but all fields are
 * public, so other values can still be written directly.
 */
package com.garrofen.mocha.model.sign;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLevelHomeModel implements Serializable{
	public static final long serialVersionUID = -5640240879297279688L;
	/**
	 * Read from the JSON key uid; the keys headURL and name below likewise fill photoURL and
	 * userName.
	 */
	@SerializedName("uid")
	public int    userID;
	
	@SerializedName("headURL")
	public String photoURL;
	
	@SerializedName("name")
	public String userName;

	@SerializedName("levelID")
	public int levelID;
	
	@SerializedName("levelName")
	public String levelName;
	
	@SerializedName("levelPicURL")
	public String levelPicURL;
	
	@SerializedName("mochaValue")
	public int mochaValue;
	
	@SerializedName("mochaRank")
	public int mochaRank;
	
	@SerializedName("isTodaySign")
	public boolean isTodaySign;
	
	@SerializedName("signContinueCount")
	public int signContinueCount;
	
	@SerializedName("isNewcomer")
	public boolean isNewcomer;
	
	@SerializedName("role")
	public int role;
	
	@SerializedName("roleImg")
	public String roleImg;
	
	//用户福利区的数据
	@SerializedName("welfareZone")
	public UserLevelHomeWelfareModel welfareModel;
	//用户商品抽奖区的数据
	@SerializedName("prizeZone")
	public UserLevelHomeProductPrizeModel productPrizeModel;
	
	@SerializedName("isSignPush")
	public boolean isSignPush;

	public String getLevelName() {
		return levelName;
	}

	public String getLevelPicURL() {
		return levelPicURL;
	}

	public int getMochaRank() {
		return mochaRank;
	}

	public int getMochaValue() {
		return mochaValue;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public UserLevelHomeProductPrizeModel getProductPrizeModel() {
		return productPrizeModel;
	}

	public String getRoleImg() {
		return roleImg;
	}

	public int getSignContinueCount() {
		return signContinueCount;
	}

	public UserLevelHomeWelfareModel getWelfareModel() {
		return welfareModel;
	}

	/**
	 * Returns the field of the same name, which Java allows; the setters drop the is prefix, as in
	 * setTodaySign and setSignPush.
	 */
	public boolean isNewcomer() {
		return isNewcomer;
	}

	public boolean isSignPush() {
		return isSignPush;
	}

	public boolean isTodaySign() {
		return isTodaySign;
	}

	public void setSignPush(boolean isSignPush) {
		this.isSignPush = isSignPush;
	}

	public void setTodaySign(boolean isTodaySign) {
		this.isTodaySign = isTodaySign;
	}

	public void setMochaRank(int mochaRank) {
		this.mochaRank = mochaRank;
	}

	public void setMochaValue(int mochaValue) {
		this.mochaValue = mochaValue;
	}
}
