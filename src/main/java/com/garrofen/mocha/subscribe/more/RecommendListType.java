/*
 * Subclassing Gson's TypeToken keeps the List<SubscribeRecommendModel> type argument at runtime,
 * so LoadPageTask can return the full generic type.
 */
package com.garrofen.mocha.subscribe.more;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;

import java.util.List;

final class RecommendListType extends TypeToken<List<SubscribeRecommendModel>> {

	private final SubscribeMoreActivity.LoadPageTask task;

	RecommendListType(SubscribeMoreActivity.LoadPageTask task) {
		this.task = task;
	}
}
