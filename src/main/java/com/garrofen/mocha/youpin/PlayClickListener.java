/*
 * Handles the play button of one video row by notifying the adapter's action listener and then
 * starting playback.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.video.YVideoView;

/**
 * 播放按钮点击事件
 */
final class PlayClickListener implements YVideoView.PlayClickListener {
    final VideoListAdapter adapter;
    final int position;
    final VideoListAdapter.VideoViewHolder holder;

    PlayClickListener(VideoListAdapter adapter, int position, VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onPlayClick() {
        if (adapter.listener != null) {
            // The listener is told first, with the adapter position, so it can record which row
            // plays before playback begins.
            adapter.listener.onVideoPlay(position);
        }

        // Stored on the adapter as the playing video before playback starts.
        adapter.playingVideo = holder.videoView;
        adapter.playingVideo.startPlayback();
    }
}
