/*
 * Gson type token for List<PostFloorModel>. Subclassing keeps the element type, which erasure
 * would otherwise lose, so Gson can parse a floor page.
 */
package com.garrofen.mocha.forum.post;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.forum.PostFloorModel;

import java.util.List;

final class FloorPageTypeToken extends TypeToken<List<PostFloorModel>> {
    final PostDetailsFloorActivity.LoadFloorsTask owner;

    FloorPageTypeToken(PostDetailsFloorActivity.LoadFloorsTask task) {
        this.owner = task;
    }
}
