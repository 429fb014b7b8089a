/*
 * Serializable result of replying to a floor, pairing the target floor's info with a mocha bill
 * record.
 */
package com.garrofen.mocha.model.postphoto.floor.result;

import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 回复楼层返回的数据
 */
public class ReplyFloorResultModel implements Serializable{

	private static final long serialVersionUID = -2111621005389236134L;
	
	/**目标楼层**/
	public ReplyFloorInfoModel targetFloor;
	/**摩卡账单数据**/
	public MochaBillModel mochaBill;
}
