/*
 * Each time the ad video is prepared, starts a new background thread that runs AdCountdownTask.
 */
package com.garrofen.mocha.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class AdPreparedListener implements IMediaPlayer.OnPreparedListener {

    final YVideoView videoView;

    AdPreparedListener(YVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        new Thread(new AdCountdownTask(this)).start();
    }
}
