/*
 * Gson type token whose generic superclass carries List<ProductCommentModel>, so its getType lets
 * Gson build a typed list of product comments.
 */
package com.garrofen.mocha.product.details;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.product.details.ProductCommentModel;

import java.util.List;

final class ProductCommentListToken extends TypeToken<List<ProductCommentModel>> {

	final NewProductDetailsActivity.LoadCommentsTask owner;
	
	ProductCommentListToken(NewProductDetailsActivity.LoadCommentsTask owner) {
		super();
		this.owner = owner;
	}
	
}
