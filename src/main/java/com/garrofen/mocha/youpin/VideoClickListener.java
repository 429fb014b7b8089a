/*
 * Opens the video details screen for the row's model, using the adapter's context.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.danpin.video.DanPinVideoDetails;
import com.garrofen.mocha.model.selected.VideoMidListModel;

/**
 * 视频点击事件
 */
final class VideoClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final VideoMidListModel video;

    VideoClickListener(VideoListAdapter adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        // Only the video id is passed, so the details screen opens without the comment flag that
        // CommentClickListener adds.
        DanPinVideoDetails.startVideo(adapter.context, video.getId());
    }
}
