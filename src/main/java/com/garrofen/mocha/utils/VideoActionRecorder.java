/*
 * Keeps a log of what the user does with videos (play, pause, scroll, finish...): each action is
 * appended to the list that PreferenceStore holds under "video_logs".
 */
package com.garrofen.mocha.utils;

import android.content.Context;

import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.video.VideoActionModel;

import java.util.ArrayList;
import java.util.List;

public final class VideoActionRecorder {

    public static synchronized void recordVideoAction(Context context, VideoActionModel action) {
        if (action == null) {
            return;
        }
        PreferenceStore store = PreferenceStore.getInstance(context);
        List<VideoActionModel> logs = store.getVideoLogs();
        if (logs == null) {
            logs = new ArrayList<VideoActionModel>();
        }
        logs.add(action);
        store.setVideoLogs(logs);
    }
}
