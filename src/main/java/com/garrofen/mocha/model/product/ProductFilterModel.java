/*
 * Wraps one page of product results: products fills productList with ProductListModel items and
 * count fills totalCount. totalCount is taken as sent, not computed, so it can differ from
 * productList.size().
 */
package com.garrofen.mocha.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductFilterModel implements Serializable {
	@Expose
	private static final long serialVersionUID = 1L;

	@SerializedName("products")
	private List<ProductListModel> productList;

	@SerializedName("count")
	private int totalCount;

	public List<ProductListModel> getProductList() {
		return productList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setProductList(List<ProductListModel> productList) {
		this.productList = productList;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
