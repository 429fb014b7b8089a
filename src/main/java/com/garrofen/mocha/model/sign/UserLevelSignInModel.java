/*
 * Holds the reply to signing in on the level page: the new rank, the consecutive sign-in count, a
 * mocha bill record, and the draw and prize data.
 */
package com.garrofen.mocha.model.sign;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

public class UserLevelSignInModel implements Serializable{

	public static final long serialVersionUID = -8829611256246141938L;
	
	@SerializedName("mochaRank")
	public int mochaRank;
	
	@SerializedName("signContinueCount")
	public int signContinueCount;
	
	@SerializedName("mochaBill")
	public MochaBillModel mochaBill;
	
	/**
	 * rouletteInfo and prizeInfo have no annotation, so under Gson's default naming their JSON
	 * keys are the field names.
	 */
	public RouletteInfo rouletteInfo;
	
	public PrizeInfo prizeInfo;

	public MochaBillModel getMochaBill() {
		return mochaBill;
	}

	public int getMochaRank() {
		return mochaRank;
	}

	public int getSignContinueCount() {
		return signContinueCount;
	}
}
