/*
 * Holds one shop entry in a product's price-comparison list: icon, prices, sale text, link and
 * spec, all private behind getters and setters. The two price getters append the yuan sign for
 * display and leave the stored value as it is.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;

public class ShopModel implements Serializable{
	private static final long serialVersionUID = -5780632455259494490L;
	
	// 店铺图标
	private String shopIcon;
	// 原始价格
	private String originPrice;
	// 现价
	private String salePrice;
	// 销售描述(优惠信息)
	private String saleAbout;
	//店铺链接
	private String shopUrl;
	// 商品规格
	private String spec;
	
	public String getShopIcon() {
		return shopIcon;
	}
	public void setShopIcon(String shopIcon) {
		this.shopIcon = shopIcon;
	}
	public String getOriginPrice() {
		// A null price or the string "0" is returned unchanged; any other value gets 元 appended,
		// so "29.9" comes back as "29.9元". Feeding that result back into the setter would store
		// the suffix too.
		if (originPrice != null && !originPrice.equals("0")) {
			return originPrice + "元";
		} else {
			return originPrice;
		}
	}
	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}
	public String getSalePrice() {
		if (salePrice != null && !salePrice.equals("0")) {
			return salePrice + "元";
		} else {
			return salePrice;
		}
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	/**
	 * getSaleText and setSaleText read and write the saleAbout field.
	 */
	public String getSaleText() {
		return saleAbout;
	}
	public void setSaleText(String saleAbout) {
		this.saleAbout = saleAbout;
	}
	public String getShopUrl() {
		return shopUrl;
	}
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
}
