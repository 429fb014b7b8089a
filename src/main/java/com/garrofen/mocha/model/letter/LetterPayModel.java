/*
 * Purchase request for a beauty letter that is filled only through setters. Its fields are private
 * and have no getters, so they are read only through serialization. actionType follows
 * LetterPayActionType, and subscribeType uses the LetterSubscribeType values 1, 3 or 12.
 */
package com.garrofen.mocha.model.letter;

import java.io.Serializable;

/**
 * 购买美丽信件
 * 
 *
 */
public class LetterPayModel implements Serializable {

	private static final long serialVersionUID = -1926068115852077174L;

	/**
	 * 1=金额交易，2=次数交易
	 */
	private int actionType;

	/**
	 * 续费类型
	 */
	private int subscribeType;

	/**
	 * 收获地址ID
	 */
	private int addressID;

	/**
	 * 邀请码
	 */
	private String inviteCode;

	/**
	 * 优惠券ID
	 */
	private int couponID;
	
	/**
	 * 支付方式
	 */
	private int payType;
	
	
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	
	public void setAddressID(int addressID) {
		this.addressID = addressID;
	}
	
	/**
	 * Any int field whose setter is never called, such as couponID or addressID, stays 0, and
	 * inviteCode stays null.
	 */
	public void setCouponID(int couponID) {
		this.couponID = couponID;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}
	
	public void setPayType(int payType) {
		this.payType = payType;
	}
	
	public void setSubscribeType(int subscribeType) {
		this.subscribeType = subscribeType;
	}
	
}
