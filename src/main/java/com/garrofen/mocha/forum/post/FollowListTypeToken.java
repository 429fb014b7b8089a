/*
 * The same Gson type capture of List<UserFollowListModel>, paired with a SearchUserTask whose
 * reference it only stores.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.UserFollowListModel;

import java.util.List;

final class FollowListTypeToken extends TypeToken<List<UserFollowListModel>> {
    final AddAtActivity.SearchUserTask task;

    FollowListTypeToken(final AddAtActivity.SearchUserTask searchUserTask) {
        super();
        task = searchUserTask;
    }
}
