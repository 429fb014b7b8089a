/*
 * Serializable record of lottery and trial state: counts of draws and trials left, the trial
 * amount, content text, an apply ID, a like count and the users who liked it.
 */
package com.garrofen.mocha.model;

import com.garrofen.mocha.model.freetry.FreeTryUserModel;

import java.io.Serializable;
import java.util.List;

public class LotteryInfoModel implements Serializable{
	
	private static final long serialVersionUID = 887098638715532870L;

	public int id;
	public int leftLotteryCount;
	public int leftTryCount;
	public int perTryCount;
	public String content;
	public int applyID;
	public int likeCount;
	/**
	 * Holds FreeTryUserModel entries, so that type must also be serializable for this object to
	 * serialize.
	 */
	public List<FreeTryUserModel> likeUser;

}
