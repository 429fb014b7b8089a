/*
 * Forwards a share tap on a video row to the adapter's action listener, passing the video id.
 */
package com.garrofen.mocha.youpin;

import android.view.View;

import com.garrofen.mocha.model.selected.VideoMidListModel;

/**
 * 分享点击事件
 */
final class ShareClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final VideoMidListModel video;

    ShareClickListener(VideoListAdapter adapter, VideoMidListModel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when no listener has been set on the adapter.
        if (adapter.listener != null) {
            adapter.listener.onShareClick(video.getId());
        }
    }
}
