/*
 * Holds a compact item summary (id, name, picture, price, shop name, credit level and shop logo),
 * read by Gson from the annotated keys, with each field gated by @Since(4.0) when Gson is
 * versioned. shopType sits outside this mapping and is set only through setShopType.
 */
package com.garrofen.mocha.model.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

public class DanPinMidModel implements Serializable{

	@Expose
	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	@Since(4.0)
	private int id;
	@SerializedName("name")
	@Since(4.0)
	private String name;
	@SerializedName("picURL")
	@Since(4.0)
	private String picURL;
	@SerializedName("salePrice")
	@Since(4.0)
	private String salePrice;
	@SerializedName("shopName")
	@Since(4.0)
	private String shopName;
	@SerializedName("creditLevel")
	@Since(4.0)
	private String creditLevel;
	@SerializedName("shopTypeLogo")
	@Since(4.0)
	private String shopTypeLogo;
	/**
	 * Because the field is transient, Gson skips it by default and Java serialization drops it.
	 * After a Serializable round trip it reads back as 0 and must be set again with setShopType.
	 */
	private transient int shopType;
	public String getCreditLevel() {
		return creditLevel;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPicURL() {
		return picURL;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public String getShopName() {
		return shopName;
	}
	
	public int getShopType() {
		return shopType;
	}
	public String getShopTypeLogo() {
		return shopTypeLogo;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
	public void setShopType(int shopType) {
		this.shopType = shopType;
	}
	public void setShopTypeLogo(String shopTypeLogo) {
		this.shopTypeLogo = shopTypeLogo;
	}

	
	
}
