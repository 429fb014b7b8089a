/*
 * A Gson TypeToken subclass that captures List<FreeTryModel>, so that FreeTryTask can parse
 * responses into that generic type.
 */
package com.garrofen.mocha.danpin.freetry;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.danpin.FreeTryModel;

import java.util.List;

final class FreeTryListType extends TypeToken<List<FreeTryModel>> {
	final FreeTryActivity.FreeTryTask task;

	FreeTryListType(FreeTryActivity.FreeTryTask task) {
		this.task = task;
	}
}
