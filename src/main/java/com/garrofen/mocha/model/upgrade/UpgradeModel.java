/*
 * Carries an upgrade result: prize and gift flags, a 0–2 privilege state, a coin bill, and the
 * prize and prize order IDs.
 */
package com.garrofen.mocha.model.upgrade;

import com.garrofen.mocha.model.coin.MochaBillModel;

import java.io.Serializable;

/**
 * 升级模型
 */
public class UpgradeModel implements Serializable{
	private static final long serialVersionUID = 4353641059965530297L;

	public boolean isPrize; //是否领奖（false:去领取； 1：到账查询）
	
	/**
	 * An unset value of 0 reads as having no upgrade permission.
	 */
	public int levelPrivilege; //等级权限(0:无转正权限   1:转正中   2：有转正权限)
	
	public MochaBillModel mochaBill;	//返回吧啦币数
	
	public boolean isGift; //是否送礼品(false：不送；true：送)
	
	public int prizeID;

	public int prizeOrderID;
	
}
