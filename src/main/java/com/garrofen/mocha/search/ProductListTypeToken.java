/*
 * Gson type token that captures List<NewProductListModel>, so the element type survives erasure
 * when product results are parsed. The task reference is only stored.
 */
package com.garrofen.mocha.search;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.sale.NewProductListModel;

import java.util.List;

final class ProductListTypeToken extends
		TypeToken<List<NewProductListModel>> {
	ProductListTypeToken(SearchProductFragment.SearchProductTask task) {
		this.listener = task;
	}

	final SearchProductFragment.SearchProductTask listener;
}
