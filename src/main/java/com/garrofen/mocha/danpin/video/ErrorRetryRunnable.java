/*
 * Retries after a playback error: clears the error listener, rebinds the player with the owner's
 * model, and then sets a PlayerPreparedListener built with this runnable.
 */
package com.garrofen.mocha.danpin.video;

/*
 播放的error 事件的处理
 */
final class ErrorRetryRunnable implements Runnable {
    final VideoErrorListener owner;

    ErrorRetryRunnable(VideoErrorListener videoErrorListener) {
        owner = videoErrorListener;
    }

    @Override
    public final void run() {
        owner.details.videoView.setOnErrorListener(null);
        owner.details.bindVideoPlayer(owner.model);
        owner.details.videoView.setOnPreparedListener(new PlayerPreparedListener(this));
    }
}
