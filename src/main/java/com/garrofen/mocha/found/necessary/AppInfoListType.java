/*
 * Gson TypeToken that captures List<AppInfoModel>, so RefreshTask.getResultType can parse the list
 * with its element type.
 */
package com.garrofen.mocha.found.necessary;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.found.AppInfoModel;

import java.util.List;

final class AppInfoListType extends TypeToken<List<AppInfoModel>> {
	private final NecessaryActivity.RefreshTask outer;

	AppInfoListType(NecessaryActivity.RefreshTask that) {
		outer = that;
	}
}
