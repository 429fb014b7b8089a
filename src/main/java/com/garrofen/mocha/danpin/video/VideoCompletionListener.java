/*
 * When playback completes and the screen is neither finishing nor paused, posts a
 * CompletionRetryRunnable to the details handler, which rebinds the player with the stored video
 * info model.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.model.danpin.details.VideoInfoModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * : 视频播放完成事件监听 ,如果播放完成, 则重新播放视频
 *
 */
final class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {

    final DanPinVideoDetails details;
    final VideoInfoModel model;

    VideoCompletionListener(DanPinVideoDetails details, VideoInfoModel model) {
        this.details = details;
        this.model = model;
    }


    @Override
    public final void onCompletion(IMediaPlayer mp) {

        if (!details.isFinishing() && !details.isPaused) {
            details.handler.post(new CompletionRetryRunnable(this));
        }
    }
}
