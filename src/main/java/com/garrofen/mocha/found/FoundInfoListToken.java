/*
 * Gson type token that keeps the generic type List<FoundInfo> at runtime for JSON parsing, and
 * also holds a FoundListTask.
 */
package com.garrofen.mocha.found;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.found.FoundInfo;

import java.util.List;

final class FoundInfoListToken extends TypeToken<List<FoundInfo>> {
	final FoundMainActivity.FoundListTask holder;

	FoundInfoListToken(FoundMainActivity.FoundListTask holder) {
		this.holder = holder;
	}
}
