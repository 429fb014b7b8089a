/*
 * Gson type token that captures List<PostFloorModel>, so a JSON array can be parsed into that
 * generic list type.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostFloorModel;

import java.util.List;

final class FloorListTypeToken extends TypeToken<List<PostFloorModel>> {
    final PostDetailsFloorActivity.LoadMoreFloorsTask owner;

    FloorListTypeToken(PostDetailsFloorActivity.LoadMoreFloorsTask task) {
        this.owner = task;
    }
}
