/*
 * Holds the reply to a prize exchange: a result status and text, exchange info, the order id, a
 * MochaBillModel for the balance change, and a UserLinkModel. Every field maps to a same-named
 * JSON key. The class is Serializable, so the whole reply can be passed on as one object.
 */
package com.garrofen.mocha.model.coin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.UserLinkModel;

import java.io.Serializable;

/**
 * 产品兑换页面
 */
public class ProductPrizeExchangeModel implements Serializable {

	@Expose
	private static final long serialVersionUID = 1L;
	
	@SerializedName("exchangeInfo")
	private String exchangeInfo;
	
	@SerializedName("mochaBill")
	private MochaBillModel mochaBill;
	
	/**
	 * Defaults to 0 when the key is absent, as does every int field here.
	 */
	@SerializedName("orderID")
	private int orderID;
	
	@SerializedName("resultInfo")
	private String resultInfo;
	
	/**
	 * A plain int code. Nothing in this class ties it to ProductPrizeModel.ExchangeStatus, so
	 * confirm which code set applies before comparing.
	 */
	@SerializedName("resultStatus")
	private int resultStatus;
	
	@SerializedName("userLink")
	private UserLinkModel userLink;

	public String getExchangeInfo() {
		return exchangeInfo;
	}
	public MochaBillModel getMochaBill() {
		return mochaBill;
	}
	public int getOrderID() {
		return orderID;
	}
	public String getResultInfo() {
		return resultInfo;
	}
	public int getResultStatus() {
		return resultStatus;
	}
	public UserLinkModel getUserLink() {
		return userLink;
	}
	public void setExchangeInfo(String exchangeInfo) {
		this.exchangeInfo = exchangeInfo;
	}
	public void setMochaBill(MochaBillModel mochaBill) {
		this.mochaBill = mochaBill;
	}
	public void setOrderID(int orderID) {
		this.orderID = orderID;
	}
	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}
	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}
	public void setUserLink(UserLinkModel userLink) {
		this.userLink = userLink;
	}
	
}
