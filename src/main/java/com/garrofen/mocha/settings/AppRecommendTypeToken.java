/*
 * Gson type token for a List of AppRecommendModel, letting RecommendLoader parse a JSON array of
 * recommended apps.
 */
package com.garrofen.mocha.settings;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.AppRecommendModel;

import java.util.List;

final class AppRecommendTypeToken extends TypeToken<List<AppRecommendModel>> {
	
	final AppRecommend.RecommendLoader outer;
	
	AppRecommendTypeToken(AppRecommend.RecommendLoader outer) {
		this.outer = outer;
	}

}
