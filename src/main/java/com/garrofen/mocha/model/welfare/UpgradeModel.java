/*
 * Result of a welfare level upgrade: whether a prize draw or a gift follows, the prize and order
 * ids, the level privilege and a bill model from the coin package.
 */
package com.garrofen.mocha.model.welfare;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 福利升级返回结果的model
 * 
 */

public class UpgradeModel implements Serializable {
	private static final long serialVersionUID = 4353641059965530297L;

	/**
	 * The JSON key is isPrize but the field and accessors use isDraw and setDraw, so this
	 * annotation is what links them.
	 */
	@SerializedName("isPrize")
	private boolean isDraw;
	@SerializedName("isGift")
	private boolean isGift;
	/**
	 * Has no annotation, so Gson matches it by the field name levelPrivilege.
	 */
	private int levelPrivilege;
	@SerializedName("mochaBill")
	private MochaBillModel mochaBill;
	/**
	 * Zero when absent, like the other int fields.
	 */
	@SerializedName("prizeID")
	private int prizeID;
	@SerializedName("prizeOrderID")
	private int prizeOrderID;

	public int getLevelPrivilege() {
		return levelPrivilege;
	}

	public MochaBillModel getMochaBill() {
		return mochaBill;
	}

	public int getPrizeID() {
		return prizeID;
	}

	public int getPrizeOrderID() {
		return prizeOrderID;
	}

	public boolean isDraw() {
		return isDraw;
	}

	public boolean isGift() {
		return isGift;
	}

	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	public void setGift(boolean isGift) {
		this.isGift = isGift;
	}

	public void setLevelPrivilege(int levelPrivilege) {
		this.levelPrivilege = levelPrivilege;
	}

	public void setMochaBill(MochaBillModel mochaBill) {
		this.mochaBill = mochaBill;
	}

	public void setPrizeID(int prizeID) {
		this.prizeID = prizeID;
	}

	public void setPrizeOrderID(int prizeOrderID) {
		this.prizeOrderID = prizeOrderID;
	}

}
