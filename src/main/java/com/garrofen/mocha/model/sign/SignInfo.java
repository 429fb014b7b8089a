/*
 * Bundles a user's sign-in state: mocha value, whether signed in today, the grid-activity flag,
 * and the draw and prize data.
 */
package com.garrofen.mocha.model.sign;

import java.io.Serializable;

public class SignInfo implements Serializable{

	private static final long serialVersionUID = -938805715658743006L;
    //魔咖值
	public int mochaValue;
	//是否已经签到
	public boolean isTodaySign;
    //是否是九宫格活动
	public boolean isSignPush;
	//抽奖的数据的信息
	public RouletteInfo rouletteInfo;
	//奖励信息
	public PrizeInfo prizeInfo;

}
