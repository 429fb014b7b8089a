/*
 * Holds one recommended product as Gson reads it, mapping server keys such as favorable, pid and
 * name onto fields with other names. Gson fills the fields directly, so the URL rules in setPicUrl
 * apply only when code calls that setter itself.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductRecommendModel implements Serializable{
	
	@Expose
	private static final long serialVersionUID = 1L;
	
	@SerializedName("favorable")
	private String favourateRate;
	
	@SerializedName("pid")
	private int id;
	
	@SerializedName("picUrl")
	private String picUrl;
	
	@SerializedName("price")
	private String price;
	
	@SerializedName("name")
	private String productName;
	
	@SerializedName("reason")
	private String reason;
	
	@SerializedName("usedCount")
	private int usedNum;

	@SerializedName("isUsed")
	private boolean isUsed = false;

	@SerializedName("isWanted")
	private boolean isWanted = false;

	public String getFavourateRate() {
		return favourateRate;
	}

	public int getId() {
		return id;
	}
	/**
	 * Reads the same field as getPicUrl; the two spellings return the same value.
	 */
	public String getPicURL() {
		return picUrl;
	}
	
	public String getPicUrl() {
		return picUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}

	public String getReason() {
		return reason;
	}

	public int getUsedNum() {
		return usedNum;
	}

	public boolean isUsed() {
		return isUsed;

	}

	public boolean isWanted() {
		return isWanted;

	}

	public void setFavourateRate(String favourateRate) {
		this.favourateRate = favourateRate;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Null or blank input stores null. A value starting with http is kept as it is. Anything else
	 * is treated as a path and prefixed with a fixed host, so /a.jpg becomes that host followed by
	 * /a.jpg.
	 */
	public void setPicUrl(String picUrl) {
		if (null == picUrl || picUrl.trim().length() == 0) {
			this.picUrl = null;
		} else if (picUrl.startsWith("http")) {
			this.picUrl = picUrl;
		} else {
			this.picUrl = "http://api.app.example" + picUrl;
		}
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	public void setUsedNum(int usedNum) {
		this.usedNum = usedNum;
	}

	public void setWanted(boolean isWanted) {
		this.isWanted = isWanted;
	}

	

	

	
}
