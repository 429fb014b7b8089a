/*
 * Captures List<UserFollowListModel> as a runtime Type so that user search results can be parsed
 * into that list.
 */
package com.garrofen.mocha.forum.search;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.util.List;

final class UserListTypeToken extends TypeToken<List<UserFollowListModel>> {

	final ForumSearchActivity activity;

	UserListTypeToken(ForumSearchActivity activity) {
		this.activity = activity;
	}
}
