/*
 * Describes one product row in a list, filled by Gson from keys such as pid, name, picUrl, price,
 * usedCount, isUsed and isWanted, plus one client-side selection flag. Gson writes fields
 * directly, so the URL normalization in setPicUrl runs only when code calls the setter, not during
 * parsing.
 */
package com.garrofen.mocha.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductListModel implements Serializable {

	@Expose
	private static final long serialVersionUID = 1L;

	@SerializedName("detail")
	private String content;// 产品解析

	@SerializedName("favorable")
	private String favourateRate;// 好评率

	@SerializedName("pid")
	private int id;// 产品id

	@SerializedName("picUrl")
	private String picUrl;// 产品图片链接

	@SerializedName("price")
	private String price;// 产品价格

	@SerializedName("name")
	private String productName;// 产品名称

	@SerializedName("usedCount")
	private int usedNum;// 用过此产品的数量

	@SerializedName("isUsed")
	private boolean isUsed = false;// 标记是否用过此产品
	
	@SerializedName("isWanted")
	private boolean isWanted = false;

	/**
	 * Transient, so neither Gson nor Java serialization carries it. New and Gson-built instances
	 * start selected, but one restored through Java serialization comes back false because field
	 * initializers do not run then.
	 */
	private transient boolean isSelected = true; // 标记是否选中此产品

	public String getContent() {
		return content;
	}

	public String getFavourateRate() {
		return favourateRate;
	}

	public int getId() {
		return id;
	}

	/**
	 * Same value as getPicUrl; both names read the one field.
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

	public int getUsedNum() {
		return usedNum;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isUsed() {
		return isUsed;
	}

	public boolean isWanted() {
		return isWanted;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFavourateRate(String favourateRate) {
		this.favourateRate = favourateRate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPicUrl(String picUrl) {
		// Null, empty or whitespace-only input falls back to a fixed default image, so this setter
		// never leaves the field null.
		if (picUrl == null || picUrl.trim().length() == 0) {
			this.picUrl = "http://api.shop.example/product/default.jpg";

		} else if (picUrl.startsWith("http")) {
			this.picUrl = picUrl;
		} else {
			// Otherwise the value is treated as a server path and appended to the fixed host
			// exactly as given, e.g. /p/1.jpg becomes the host followed by /p/1.jpg; no separator
			// is added.
			this.picUrl = "http://api.shop.example" + picUrl;
		}
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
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
