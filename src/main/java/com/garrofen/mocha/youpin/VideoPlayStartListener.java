/*
 * Handles the play button of one row: it first tells videoPlayListener, if set, the row's adapter
 * position, then records that row's YVideoView as the adapter's playingVideo and starts it.
 */
package com.garrofen.mocha.youpin;

import com.garrofen.mocha.video.YVideoView;

final class VideoPlayStartListener implements YVideoView.PlayClickListener {
    final VideoListAdapter2 adapter;

    final int position;
    final VideoListAdapter2.VideoViewHolder holder;

    VideoPlayStartListener(VideoListAdapter2 adapter, int position, VideoListAdapter2.VideoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onPlayClick() {
        if (adapter.videoPlayListener != null) {
            adapter.videoPlayListener.onVideoPlay(position);
        }
        adapter.playingVideo = holder.videoView;
        adapter.playingVideo.startPlayback();
    }
}
