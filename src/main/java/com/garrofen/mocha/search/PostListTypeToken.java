/*
 * Gson type token that captures List<PostListModel>, so the generic element type survives erasure
 * when post results are parsed. The task reference is only stored.
 */
package com.garrofen.mocha.search;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostListModel;

import java.util.List;

final class PostListTypeToken extends TypeToken<List<PostListModel>> {
	PostListTypeToken(SearchPostFragment.SearchPostTask task) {
		this.listener = task;
	}

	final SearchPostFragment.SearchPostTask listener;
}
