/*
 * Gson type token for List<CommentModel>: the generic type kept in the superclass lets getType
 * return the full list type for parsing.
 */
package com.garrofen.mocha.product.details;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.CommentModel;

import java.util.List;

// 这个token是用来做gson转化类型定义的。
final class CommentListToken extends TypeToken<List<CommentModel>> {

	final ProductDetailsActivity activity;
	
	CommentListToken(ProductDetailsActivity activity) {
		super();
		this.activity = activity;
	}
	
}
