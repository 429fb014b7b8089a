/*
 * Subclasses Gson's TypeToken to capture List<PostListModel> as a runtime type for deserializing
 * post arrays; the holder field only keeps a reference to the task.
 */
package com.garrofen.mocha.profile;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostListModel;

import java.util.List;

/**
 * postlist type
 *
 */
final class PostListTypeToken extends TypeToken<List<PostListModel>> {

    final ProfilePostListActivity.LoadPostListTask holder;

    PostListTypeToken(ProfilePostListActivity.LoadPostListTask holder) {
        this.holder = holder;
    }
}
