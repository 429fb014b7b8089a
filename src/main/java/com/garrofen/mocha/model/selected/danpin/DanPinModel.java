/*
 * Holds a compact item summary: id, like count, name, picture, product id and sale price. It
 * overlaps DanPinMidModel but carries a like count instead of shop data.
 */
package com.garrofen.mocha.model.selected.danpin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * 单品E（草稿）
 *
 */
public class DanPinModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;
	@Since(4.0)
	@SerializedName("id")
	private int id;           //影堂ID
	/**
	 * The JSON key likeCount fills mochaUserLikeCount, matching the naming used in
	 * DanPinInfoModel.
	 */
	@Since(4.0)
	@SerializedName("likeCount")
	private int mochaUserLikeCount;  //喜欢ta的数量
	@SerializedName("name")
	@Since(4.0)
	private String name;  //商品名
	@Since(4.0)
	@SerializedName("picURL")
	private String picURL;  //图片
	/**
	 * Neither gated nor renamed, so Gson reads it from the JSON key productID at any version
	 * setting.
	 */
	private int productID;  //商品ID
	/**
	 * Kept as a String. Nothing here parses or formats the price.
	 */
	@Since(4.0)
	@SerializedName("salePrice")
	private String salePrice; //售价
	public int getId() {
		return id;
	}
	public int getMochaUserLikeCount() {
		return mochaUserLikeCount;
	}
	public String getName() {
		return name;
	}
	public String getPicURL() {
		return picURL;
	}
	public int getProductID() {
		return productID;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMochaUserLikeCount(int mochaUserLikeCount) {
		this.mochaUserLikeCount = mochaUserLikeCount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicURL(String picURL) {
		this.picURL = picURL;
	}
	public void setProductID(int productID) {
		this.productID = productID;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	
}
