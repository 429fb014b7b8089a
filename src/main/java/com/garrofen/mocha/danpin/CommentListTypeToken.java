/*
 * Gson TypeToken subclass that captures List<DanPinCommentModel>, so the element type survives
 * erasure when comment lists are deserialized; it keeps the task that created it.
 */
package com.garrofen.mocha.danpin;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.danpin.DanPinCommentModel;

import java.util.List;

final class CommentListTypeToken extends TypeToken<List<DanPinCommentModel>> {

    final DanPinDetails.CommentLoadTask outer;

    CommentListTypeToken(DanPinDetails.CommentLoadTask task) {
        outer = task;
    }
}
