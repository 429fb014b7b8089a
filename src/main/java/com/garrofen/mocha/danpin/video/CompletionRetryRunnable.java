/*
 * Restarts the video after completion. It clears the completion listener, rebinds the player with
 * the owner's model, and then installs a PreparedListener that starts playback once the player is
 * prepared.
 */
package com.garrofen.mocha.danpin.video;

/*
 播放完成事件的处理
 */
final class CompletionRetryRunnable implements Runnable {
    final VideoCompletionListener owner;

    CompletionRetryRunnable(VideoCompletionListener videoCompletionListener) {
        owner = videoCompletionListener;
    }

    @Override
    public final void run() {
        owner.details.videoView.setOnCompletionListener(null);
        owner.details.bindVideoPlayer(owner.model);

        owner.details.videoView.setOnPreparedListener(new PreparedListener(this));
    }
}
