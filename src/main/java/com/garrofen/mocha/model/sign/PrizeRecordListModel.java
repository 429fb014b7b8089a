/*
 * Describes one past prize record in a scrolling list: the winning user, the prize text, the order
 * time, a product ID and the draw type.
 */
package com.garrofen.mocha.model.sign;

import com.garrofen.mocha.model.UserModel;

import java.io.Serializable;

public class PrizeRecordListModel implements Serializable{
	public static final long serialVersionUID = -6862900238578434386L;
	public UserModel userHeadModel;
	
	public String prizeInfo;
	
	/**
	 * Kept as text, so sorting records by time needs parsing first.
	 */
	public String orderTime;
	
	//实物的ID
	public int productID;
	
	//抽奖的类型
	public int rouletteType;

	public String getOrderTime() {
		return orderTime;
	}

	public String getPrizeInfo() {
		return prizeInfo;
	}

	public int getRouletteType() {
		return rouletteType;
	}

	public UserModel getUserHeadModel() {
		return userHeadModel;
	}
}
