/*
 * Describes one shop's offer for a product: prices, sale note, icon, link and spec. Prices are
 * kept as raw strings and gain the yuan suffix only when read.
 */
package com.garrofen.mocha.model.vtao;

import java.io.Serializable;

public class ShopModel implements Serializable {
	private static final long serialVersionUID = -5780632455259494490L;

	private String originPrice;
	private String salePrice;
	/**
	 * Read and written through getSaleText and setSaleText rather than accessors named after the
	 * field.
	 */
	private String saleAbout;
	private String shopIcon;
	private String shopUrl;
	private String spec;

	/**
	 * Appends 元 unless the price is null or exactly "0": "25" gives "25元", "0" and null come back
	 * unchanged, and "0.00" still gets the suffix.
	 */
	public String getOriginPrice() {
		if (originPrice != null && !originPrice.equals("0"))
			return originPrice + "元";
		return originPrice;
	}

	/**
	 * Same rule as getOriginPrice; feeding a getter result back into a setter would double the
	 * suffix.
	 */
	public String getSalePrice() {
		if (salePrice != null && !salePrice.equals("0"))
			return salePrice + "元";
		return salePrice;
	}

	public String getSaleText() {
		return saleAbout;
	}

	public String getShopIcon() {
		return shopIcon;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public String getSpec() {
		return spec;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public void setSaleText(String saleAbout) {
		this.saleAbout = saleAbout;
	}

	public void setShopIcon(String shopIcon) {
		this.shopIcon = shopIcon;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}
}
