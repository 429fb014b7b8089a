/*
 * Serializable sale product detail mapped from JSON by Gson, holding a summary, prices,
 * good-comment rate, shop icon and a list of ShopLinkModel entries with per-shop prices and links.
 * Values are held as the server sends them: prices and the rate are Strings, and only pid and
 * usedOrBuyCount are ints.
 */
package com.garrofen.mocha.model.sale;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SaleModel implements Serializable {
	
	private static final long serialVersionUID = -6149892575726346867L;
	
	@SerializedName("about")
	private String about;   //产品简述
	/**
	 * A String, so it is shown as sent rather than computed from any count here.
	 */
	@SerializedName("goodCommentRate")
	private String goodCommentRate;
	@SerializedName("originPrice")
	private String originPrice;
	@SerializedName("picUrl")
	private String picUrl;
	@SerializedName("pid")
	private int pid;
	@SerializedName("salePrice")
	private String salePrice;
	@SerializedName("saleText")
	private String saleText;
	@SerializedName("shopIconUrl")
	private String shopIconUrl;
	/**
	 * The JSON key is shopUrls while the field is shopUrlList. Renaming the field alone keeps
	 * parsing working, but changing the annotation breaks it.
	 */
	@SerializedName("shopUrls")
	private List<ShopLinkModel> shopUrlList;
	/**
	 * Filled from the name key, with getpName and setpName as its accessors.
	 */
	@SerializedName("name")
	private String pName;
	/**
	 * Stays 0 when the payload omits usedOrBuyCount.
	 */
	@SerializedName("usedOrBuyCount")
	private int usedOrBuyCount;  // 商品使用或者已买次数
	
	public String getAbout() {
		return about;
	}
	public String getGoodCommentRate() {
		return goodCommentRate;
	}
	public String getOriginPrice() {
		return originPrice;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public int getPid() {
		return pid;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public String getSaleText() {
		return saleText;
	}
	public String getShopIconUrl() {
		return shopIconUrl;
	}
	public List<ShopLinkModel> getShopUrlList() {
		return shopUrlList;
	}
	
	public int getUsedOrBuyCount() {
		return usedOrBuyCount;
	}
	
	public String getpName() {
		return pName;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public void setGoodCommentRate(String goodCommentRate) {
		this.goodCommentRate = goodCommentRate;
	}
	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public void setSaleText(String saleText) {
		this.saleText = saleText;
	}
	public void setShopIconUrl(String shopIconUrl) {
		this.shopIconUrl = shopIconUrl;
	}
	public void setShopUrlList(List<ShopLinkModel> shopUrlList) {
		this.shopUrlList = shopUrlList;
	}
	
	public void setUsedOrBuyCount(int usedOrBuyCount) {
		this.usedOrBuyCount = usedOrBuyCount;
	}
	
	public void setpName(String pName) {
		this.pName = pName;
	}
	
	
}
