/*
 * Same captured List<PostListModel> type as ChoosePostListTypeToken, but held by a SearchPostsTask
 * rather than a UserPostsTask.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostListModel;

import java.util.List;

final class ChoosePostListTypeTokenAlt extends TypeToken<List<PostListModel>> {
    final ChoosePost.SearchPostsTask owner;

    ChoosePostListTypeTokenAlt(ChoosePost.SearchPostsTask owner) {
        this.owner = owner;
    }
}
