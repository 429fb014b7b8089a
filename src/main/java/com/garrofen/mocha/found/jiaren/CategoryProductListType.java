/*
 * Gson type token that captures List<JiarenProductModel> for parsing product lists; it also keeps
 * a reference to its owning MoreProductsTask.
 */
package com.garrofen.mocha.found.jiaren;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;

import java.util.List;

final class CategoryProductListType extends TypeToken<List<JiarenProductModel>> {
	final JiarenActivity.MoreProductsTask owner;

	CategoryProductListType(final JiarenActivity.MoreProductsTask owner) {
		this.owner = owner;
	}
}
