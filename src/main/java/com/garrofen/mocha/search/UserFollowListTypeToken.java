/*
 * Gson type token for a List of UserFollowListModel, so parsed JSON keeps its element type; the
 * owning task is only stored.
 */
package com.garrofen.mocha.search;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.util.List;

final class UserFollowListTypeToken extends TypeToken<List<UserFollowListModel>> {

	final SearchUserFragment.SearchUserTask owner;
	
	UserFollowListTypeToken(SearchUserFragment.SearchUserTask owner) {
		this.owner = owner;
	}
}
