/*
 * Describes one product entry in a coupon listing: product and item IDs, prices and sales count,
 * shop details, a label and the coupons that apply to it. All state sits in private fields behind
 * plain getter and setter pairs with no checks or derived values, so every value set is returned
 * unchanged.
 */
package com.garrofen.mocha.model.shopping.product;

import java.io.Serializable;
import java.util.List;

public class CouponProModel implements Serializable{
	private static final long serialVersionUID = -8457671594561976662L;
	 private	int productID;
     /**
      * A boolean named iWanted, so its accessors are isiWanted and setiWanted, and bean tools see
      * the property as iWanted.
      */
     private boolean iWanted;
	 private int dataType;
	 private String  dataInfo;
	 private String  name;
	 /**
	  * Both prices are text rather than numbers, so comparing or summing them needs parsing first;
	  * ShoppingProductModel keeps its prices as double.
	  */
	 private String  salePrice;
	 private String  originPrice;
	 private int     soldCount;
	 private String  picURL;
	 private String  shopName;
	 private String  shopTypeLogo;
	 private int label;
	 private String labelName;
	 /**
	  * Stays null until set, so callers iterating it must check for null.
	  */
	 private List<CouponInfoModel> couponList;
	 private int danpinID;
	 public int getProductID() {
		return productID;
	}
	public void setProductID(int productID) {
		this.productID = productID;
	}
	public boolean isiWanted() {
		return iWanted;
	}
	public void setiWanted(boolean iWanted) {
		this.iWanted = iWanted;
	}
	public int getDataType() {
		return dataType;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public String getDataInfo() {
		return dataInfo;
	}
	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getOriginPrice() {
		return originPrice;
	}
	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}
	public int getSoldCount() {
		return soldCount;
	}
	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}
	public String getPicURL() {
		return picURL;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopTypeLogo() {
		return shopTypeLogo;
	}
	public void setShopTypeLogo(String shopTypeLogo) {
		this.shopTypeLogo = shopTypeLogo;
	}
	public int getLabel() {
		return label;
	}
	public void setLabel(int label) {
		this.label = label;
	}
	public String getLabelName() {
		return labelName;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public List<CouponInfoModel> getCouponList() {
		return couponList;
	}
	public void setCouponList(List<CouponInfoModel> couponList) {
		this.couponList = couponList;
	}
	public int getDanpinID() {
		return danpinID;
	}
	public void setDanpinID(int danpinID) {
		this.danpinID = danpinID;
	}
	
	
}
