/*
 * Has the same shape as ProductFilterModel: products fills productList and count fills totalCount.
 * totalCount is stored as sent and can differ from productList.size(); productList is null when
 * products is absent.
 */
package com.garrofen.mocha.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchModel implements Serializable {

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
