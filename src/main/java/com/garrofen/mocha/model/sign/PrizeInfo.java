/*
 * Describes a prize from a sign-in draw: its ID, name, picture, type, linked product and related
 * order IDs, and whether the user must complete address details.
 */
package com.garrofen.mocha.model.sign;

import java.io.Serializable;

public class PrizeInfo implements Serializable{
	
	public static final long serialVersionUID = 8142910391353258215L;
	//奖励ID
	public int prizeID;
	//奖品名称
	public String prizeName;
	//奖品图片地址
	public String prizePicURL;
	//金币信息
	public String info;
	//奖品类型
	public int rouletteType;
    //是否添加链接
    public boolean isAddLink;
    //实体产品ID
    public int productID;
	//是否需要完善用户信息
	public boolean isMarketOrderUpdateAddress;
	//领取订单ID
	public int marketOrderID;
	//实体产品购买订单ID
	public int prizeOrderID;

	public String getPrizeName() {
		return prizeName;
	}
}
