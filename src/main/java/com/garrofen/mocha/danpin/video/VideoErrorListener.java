/*
 * On a playback error, if the screen is neither finishing nor paused, posts an ErrorRetryRunnable
 * to the details handler to rebind the player; it returns false in every case.
 */
package com.garrofen.mocha.danpin.video;

import com.garrofen.mocha.model.danpin.details.VideoInfoModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * : 视频播放错误监听
 *
 */
final class VideoErrorListener implements IMediaPlayer.OnErrorListener {
    final DanPinVideoDetails details;
    final VideoInfoModel model;

    VideoErrorListener(DanPinVideoDetails details, VideoInfoModel model) {
        this.details = details;
        this.model = model;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        if (!details.isFinishing() && !details.isPaused) {
            details.handler.post(new ErrorRetryRunnable(this));
        }
        return false;
    }
}
