/*
 * Captures the generic type List of NewProductListModel through Gson's TypeToken subclassing, so
 * that getType can serve as the JSON result type.
 */
package com.garrofen.mocha.sale;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.sale.NewProductListModel;

import java.util.List;

final class ProductListTypeToken extends
		TypeToken<List<NewProductListModel>> {
	
	final TodaySaleActivity activity;
	
	ProductListTypeToken(TodaySaleActivity activity) {
		this.activity = activity;
	}

}
