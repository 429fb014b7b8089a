/*
 * Holds one product entry parsed from JSON by Gson, with short JSON keys mapped onto longer Java
 * names, plus two transient fields for local list state that neither Gson nor Java serialization
 * carries. The category and picture setters normalize their input, but Gson fills fields directly,
 * so parsed data skips that unless the setters are called afterwards.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductSelectModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("catID")
	private String categoryID;
	@SerializedName("catName")
	private String categoryName;
	@SerializedName("commentNum")
	private int commentNum;
	@SerializedName("detail")
	private String content;
	@SerializedName("favorable")
	private String favourateRate;

	@SerializedName("picUrl")
	private String picUrl;
	@SerializedName("price")
	private String price;
	@SerializedName("pid")
	private int productID;
	@SerializedName("name")
	private String productName;

	/**
	 * Starts true, so a new entry counts as selected until setSelect(false); after Java
	 * deserialization it reads false, because field initializers are not rerun for a Serializable
	 * class.
	 */
	private transient boolean select = true;
	private transient int section;

	public String getCategoryID() {
		return categoryID;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public String getContent() {
		return content;
	}

	public String getFavourateRate() {
		return favourateRate;
	}


	public String getPicUrl() {
		return picUrl;
	}

	public String getPrice() {
		return price;
	}

	public int getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}
	
	public int getSection() {
		return section;
	}

	public boolean isSelect() {
		return select;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public void setCategoryName(String categoryName) {
		// A null, empty or whitespace-only name such as "  " is replaced by the fixed fallback
		// label, so a name stored through this setter is never null.
		if (categoryName == null || categoryName.trim().length() == 0) {
			categoryName = "其他";
		}
		this.categoryName = categoryName;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFavourateRate(String favourateRate) {
		this.favourateRate = favourateRate;
	}


	public void setPicUrl(String picUrl) {
		// Blank input stores the fixed default image URL; input starting with "http" (which also
		// covers "https") is kept; anything else gets the fixed host prefix with no separator
		// added, so "/p/1.jpg" becomes prefix + "/p/1.jpg".
		if (picUrl == null || picUrl.trim().length() == 0) {
			this.picUrl = "http://api.app.example/product/default.jpg";
		} else {
			if (picUrl.startsWith("http")) {
				this.picUrl = picUrl;
			} else {
				this.picUrl = "http://api.app.example" + picUrl;
			}
		}
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setSection(int section) {
		this.section = section;
	}

	
	public void setSelect(boolean select) {
		this.select = select;
	}
}
