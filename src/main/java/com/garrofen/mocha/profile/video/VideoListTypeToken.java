/*
 * Gson type token that captures List<NewVideoListModel>, so VideoLoadTask.getResultType can return
 * the full generic type for parsing.
 */
package com.garrofen.mocha.profile.video;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.video.NewVideoListModel;

import java.util.List;

final class VideoListTypeToken extends TypeToken<List<NewVideoListModel>> {

    VideoListTypeToken(ProfileVideoActivity.VideoLoadTask loadtask)
    {
        task = loadtask;
    }

    final ProfileVideoActivity.VideoLoadTask task;
}
