/*
 * Plain serializable record of a product: name, id, price, image path, description and favourable
 * text, plus the current user's used and wanted flags and a used count. Setters store values
 * exactly as given, so unlike the other product models the image path is not turned into an
 * absolute URL here.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class Product implements Serializable {
	private static final long serialVersionUID = -387693351611186170L;

	// 商品介绍
	private String detail;

	private String favorable;

	// 图片地址
	private String picUrl;
	// 商品名称
	private String name;
	// 商品ID
	private int pid;
	// 商品价格
	private String price;

	/**
	 * The field is named isUsed, but its accessors are isUsed() and setUsed(), so bean-style tools
	 * see a property called "used". Gson with default naming reads the field name and uses the key
	 * isUsed; isWanted below behaves the same way.
	 */
	private boolean isUsed;

	private int usedCount;

	private boolean isWanted;

	public String getDetail() {
		return detail;
	}

	public String getFavorable() {
		return favorable;
	}

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getPid() {
		return pid;
	}

	public String getPrice() {
		return price;
	}

	public int getUsedCount() {
		return usedCount;
	}

	public boolean isUsed() {
		return isUsed;
	}

	public boolean isWanted() {
		return isWanted;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setFavorable(String favorable) {
		this.favorable = favorable;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}

	public void setWanted(boolean isWanted) {
		this.isWanted = isWanted;
	}
}
