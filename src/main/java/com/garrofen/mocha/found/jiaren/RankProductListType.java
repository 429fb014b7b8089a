/*
 * Gson type token that captures List<JiarenProductModel> for parsing product lists; it also keeps
 * a reference to its owning MoreProductsDedupTask.
 */
package com.garrofen.mocha.found.jiaren;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;

import java.util.List;

final class RankProductListType extends TypeToken<List<JiarenProductModel>> {
	final JiarenActivity.MoreProductsDedupTask owner;
	
	RankProductListType(JiarenActivity.MoreProductsDedupTask owner) {
		this.owner = owner;
	}
}
