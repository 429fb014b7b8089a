/*
 * Serializable record for one shop offering a product, holding its original and sale price, name,
 * icon and link; SaleModel keeps a list of these under the shopUrls key.
 */
package com.garrofen.mocha.model.sale;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopLinkModel implements Serializable {
	
	private static final long serialVersionUID = 6694772577526598559L;
	
	@SerializedName("originPrice")
	private String originPrice;
	@SerializedName("saleAbout")
	private String saleAbout; //商店名字
	/**
	 * Prices stay Strings, so an empty or non-numeric value passes through without error.
	 */
	@SerializedName("salePrice")
	private String salePrice; 
	@SerializedName("shopIcon")
	private String shopIcon; // 商店图标
	/**
	 * Stored as given; nothing here checks that it is a well-formed link.
	 */
	@SerializedName("shopUrl")
	private String shopUrl; //商店链接
	
	
	public String getOriginPrice() {
		return originPrice;
	}
	public String getSaleAbout() {
		return saleAbout;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public String getShopIcon() {
		return shopIcon;
	}
	public String getShopUrl() {
		return shopUrl;
	}
	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}
	public void setSaleAbout(String saleAbout) {
		this.saleAbout = saleAbout;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public void setShopIcon(String shopIcon) {
		this.shopIcon = shopIcon;
	}
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	
	
}
