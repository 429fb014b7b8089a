/*
 * Gson TypeToken subclass that captures the generic type List<PostListModel>, for parsing a JSON
 * list, and keeps a reference to the UserPostsTask that created it.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostListModel;

import java.util.List;

final class ChoosePostListTypeToken extends TypeToken<List<PostListModel>> {
    final ChoosePost.UserPostsTask owner;

    ChoosePostListTypeToken(ChoosePost.UserPostsTask owner) {
        this.owner = owner;
    }
}
