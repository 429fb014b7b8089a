/*
 * Floor data subtype whose JSON keys all carry a "dp" prefix that the Java fields drop, so name,
 * picURL and salePrice map to dpName, dpPicURL and dpSalePrice. It also exposes content, dataInfo,
 * dataType and id by reading and writing the fields inherited from FloorDataModel directly.
 */
package com.garrofen.mocha.model.danpin.details.reply.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.garrofen.mocha.model.danpin.details.reply.FloorDataModel;

public class FloorDataDanPinModel extends FloorDataModel {

	private static final long serialVersionUID = -9014009930936966776L;
	
	
	/**
	 * Like every mapped field here, this is skipped by a Gson whose setVersion is below 4.0.
	 * Credit level and sale price are kept as received strings, with no parsing.
	 */
	@Since(4.0)
	@SerializedName("dpCreditLevel")
	private String creditLevel;
	
	
	@Since(4.0)
	@SerializedName("dpID")
	private int dpID;
	
	@Since(4.0)
	@SerializedName("dpName")
	private String name;
	
	@Since(4.0)
	@SerializedName("dpPicURL")
	private String picURL;
	
	@Since(4.0)
	@SerializedName("dpSalePrice")
	private String salePrice;
	
	@Since(4.0)
	@SerializedName("dpShopName")
	private String shopName;
	
	

	@Since(4.0)
	@SerializedName("dpShopTypeLogo")
	private String shopTypeLogo;
	
	
	
	/**
	 * transient keeps this field out of both Gson and Java serialization. It is therefore 0 after
	 * deserializing until setShopType is called.
	 */
	private transient int shopType;

	/**
	 * Uses the superclass field directly. FloorDataModel lives in another package, so it must
	 * declare this field protected or public.
	 */
	public String getContent() {
		return content;
	}

	public String getCreditLevel() {
		return creditLevel;
	}

	public String getDataInfo() {
		return dataInfo;
	}

	public int getDataType() {
		return dataType;
	}
	

	public int getDpID() {
		return dpID;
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

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreditLevel(String creditLevel) {
		this.creditLevel = creditLevel;
	}

	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	

	public void setDpID(int dpID) {
		this.dpID = dpID;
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
