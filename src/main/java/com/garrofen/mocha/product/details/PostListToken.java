/*
 * Gson type token carrying List<PostListModel>, used to read a typed list of posts.
 */
package com.garrofen.mocha.product.details;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostListModel;

import java.util.List;

final class PostListToken extends TypeToken<List<PostListModel>> {

	final ProductDetailsActivity activity;
	
	PostListToken(ProductDetailsActivity activity) {
		super();
		this.activity = activity;
	}
	
}
