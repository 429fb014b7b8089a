/*
 * Describes a solved skin problem as Gson reads it: the supporter's id, name, title and photo, a
 * reason, a count and the list of recommended products. The id is transient, so neither Gson nor
 * Java serialization carries it, and code must set it through setId.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SkinProblemSolvedModel implements Serializable{
	@Expose
	private static final long serialVersionUID = 1L;
	
	@SerializedName("count")
	private int count;
	private transient int id;
	@SerializedName("reason")
	private String reason;
	/**
	 * Each entry is a ProductRecommendModel parsed from the products array; the list stays null
	 * when that key is missing.
	 */
	@SerializedName("products")
	private List<ProductRecommendModel> recommendProductList;
	@SerializedName("supporterID")
	private int supporterID;
	@SerializedName("supporterName")
	private String supporterName;
	@SerializedName("supporterPhotoURL")
	private String supporterPhotoURL;
	@SerializedName("supporterTitle")
	private String supporterTitle;
	
	
	
	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

	public String getReason() {
		return reason;
	}

	public List<ProductRecommendModel> getRecommendProductList() {
		return recommendProductList;
	}

	public int getSupporterID() {
		return supporterID;
	}

	public String getSupporterName() {
		return supporterName;
	}

	public String getSupporterPhotoURL() {
		return supporterPhotoURL;
	}

	public String getSupporterTitle() {
		return supporterTitle;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setRecommendProductList(
			List<ProductRecommendModel> recommendProductList) {
		this.recommendProductList = recommendProductList;
	}

	public void setSupporterID(int supporterID) {
		this.supporterID = supporterID;
	}

	public void setSupporterName(String supporterName) {
		this.supporterName = supporterName;
	}

	public void setSupporterPhotoURL(String supporterPhotoURL) {
		// Same rule as ProductRecommendModel.setPicUrl: null or blank input becomes null, values
		// starting with http pass through, and other values get the fixed host prefixed. Gson
		// skips this setter when it fills the field.
		if (null == supporterPhotoURL || supporterPhotoURL.trim().length() == 0) {
			this.supporterPhotoURL = null;
		} else if (supporterPhotoURL.startsWith("http")) {
			this.supporterPhotoURL = supporterPhotoURL;
		} else {
			this.supporterPhotoURL = "http://api.app.example" + supporterPhotoURL;
		}
	}

	public void setSupporterTitle(String supporterTitle) {
		this.supporterTitle = supporterTitle;
	}



	
}
