/*
 * Holds the draw-wheel data sent with sign-in: consecutive days, beaten-user percentage as text, a
 * tip, a type code and winners.
 */
package com.garrofen.mocha.model.sign;

import java.io.Serializable;
import java.util.List;

public class RouletteInfo implements Serializable{
	private static final long serialVersionUID = 5020722030551204565L;
	//连续签到几天
	public int continuousSign;
	//打败用户的百分比
	public String beatenPercent;
	//今日免费机会
	public String tip;
	//逻辑类型
	public int type;
    //中奖名单
	public List<Winner> winnerList;
	
}
