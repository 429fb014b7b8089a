/*
 * Gson TypeToken subclass that captures the generic type List<SelfieListModel>, so a parser can
 * read that full type at runtime despite erasure.
 */
package com.garrofen.mocha.selfie;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.selfie.SelfieListModel;

import java.util.List;

final class SearchResultTypeToken extends TypeToken<List<SelfieListModel>> {

	final SelfieSearchActivity.SelfieSearchTask callback;

	SearchResultTypeToken(SelfieSearchActivity.SelfieSearchTask callback) {
		super();
		this.callback = callback;
	}

}
