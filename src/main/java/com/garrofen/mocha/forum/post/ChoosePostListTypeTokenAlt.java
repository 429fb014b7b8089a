/*
 * Same captured List<PostListModel> type as ChoosePostListTypeToken, but held by a PostListTask
 * rather than a UserPostsTask.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostListModel;

import java.util.List;

final class ChoosePostListTypeTokenAlt extends TypeToken<List<PostListModel>> {
    final ChoosePost.PostListTask owner;

    ChoosePostListTypeTokenAlt(ChoosePost.PostListTask owner) {
        this.owner = owner;
    }
}
