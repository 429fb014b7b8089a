/*
 * Achievement level that extends BaseAchieveModel with a current score, a group tag name, a
 * relative rank and fromType. fromType holds FROM_TYPE_JOIN (1) or FROM_TYPE_NOMRAL (2).
 */
package com.garrofen.mocha.model.community;

import java.io.Serializable;

public class AchieveModel extends BaseAchieveModel implements Serializable{

	private static final long serialVersionUID = 1602739091316277344L;
	
	public static final int FROM_TYPE_JOIN = 1; //完成加入动作获得
	public static final int FROM_TYPE_NOMRAL = 2; //普通方式获得

	/** 积分 */
	public int currentAchieveScore;
	/** 群组标签名称 */
	public String groupTagName;
	/** 奖杯相对等级 */
	public int rank;

	public int fromType;
}
