/*
 * Product shown with a sale video, carrying its own prices and icon plus the list of shops that
 * sell it. Price getters add the yuan suffix on read, as ShopModel does, while setters store the
 * raw text.
 */
package com.garrofen.mocha.model.vtao;

import java.io.Serializable;
import java.util.List;

public class VideoProductModel implements Serializable {
	private static final long serialVersionUID = 6649292309794149198L;

	private String name;
	private String originPrice;
	private String picUrl;
	private int pid;
	private String salePrice;
	/**
	 * Read and written through getSaleText and setSaleText.
	 */
	private String saleAbout;
	private String shopIconUrl;
	/**
	 * Each ShopModel applies the same price suffix rule on its own getters.
	 */
	private List<ShopModel> shopList;

	public String getName() {
		return name;
	}

	/**
	 * Returns the price with 元 appended unless null or "0"; "99" becomes "99元" while "0" stays
	 * "0", so a zero price shows with no unit.
	 */
	public String getOriginPrice() {
		if (originPrice != null && !originPrice.equals("0"))
			return originPrice + "元";
		return originPrice;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPid() {
		return pid;
	}

	/**
	 * Same suffix rule as getOriginPrice, applied to the sale price.
	 */
	public String getSalePrice() {
		if (salePrice != null && !salePrice.equals("0"))
			return salePrice + "元";
		return salePrice;
	}

	public String getSaleText() {
		return saleAbout;
	}

	public String getShopIconUrl() {
		return shopIconUrl;
	}

	public List<ShopModel> getShopList() {
		return shopList;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setSaleText(String saleAbout) {
		this.saleAbout = saleAbout;
	}

	public void setShopIconUrl(String shopIconUrl) {
		this.shopIconUrl = shopIconUrl;
	}

	public void setShopList(List<ShopModel> shopList) {
		this.shopList = shopList;
	}
}
