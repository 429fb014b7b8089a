/*
 * Groups a user's products into three lists read from the keys "likeProducts", "wantProducts" and
 * "usedProducts", each holding ProductSelectModel entries. A list stays null when its key is
 * absent, and each entry's transient select flag is true after Gson builds it through the default
 * constructor.
 */
package com.garrofen.mocha.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserProductSelectModel implements Serializable {

	@Expose
	private static final long serialVersionUID = 1L;

	@SerializedName("likeProducts")
	private List<ProductSelectModel> likeProducts;

	@SerializedName("wantProducts")
	private List<ProductSelectModel> wantProducts;

	@SerializedName("usedProducts")
	private List<ProductSelectModel> usedProducts;

	public List<ProductSelectModel> getLikeProducts() {
		return likeProducts;
	}

	public List<ProductSelectModel> getUsedProducts() {
		return usedProducts;
	}

	public List<ProductSelectModel> getWantProducts() {
		return wantProducts;
	}

	public void setLikeProducts(List<ProductSelectModel> likeProducts) {
		this.likeProducts = likeProducts;
	}

	public void setUsedProducts(List<ProductSelectModel> usedProducts) {
		this.usedProducts = usedProducts;
	}

	public void setWantProducts(List<ProductSelectModel> wantProducts) {
		this.wantProducts = wantProducts;
	}

}
