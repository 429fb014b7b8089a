/*
 * Captures List<UserFollowListModel> for Gson through the TypeToken generic superclass; the
 * FetchFollowListTask reference is only stored.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.util.List;

final class AtListTypeToken extends TypeToken<List<UserFollowListModel>> {
    final AddAtActivity.FetchFollowListTask task;

    AtListTypeToken(final AddAtActivity.FetchFollowListTask fetchFollowListTask) {
        super();
        task = fetchFollowListTask;
    }
}
