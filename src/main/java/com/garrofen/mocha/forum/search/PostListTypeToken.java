/*
 * Captures List<PostListModel> as a runtime Type so that post search results can be parsed into
 * that list.
 */
package com.garrofen.mocha.forum.search;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostListModel;

import java.util.List;

final class PostListTypeToken extends TypeToken<List<PostListModel>> {

	final ForumSearchActivity activity;

	PostListTypeToken(ForumSearchActivity activity) {
		this.activity = activity;
	}
}
