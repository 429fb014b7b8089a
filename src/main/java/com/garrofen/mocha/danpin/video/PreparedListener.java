/*
 * A one-shot prepared callback that starts the details video view and then removes itself; it
 * reaches the view through its CompletionRetryRunnable and that runnable's
 * VideoCompletionListener.
 */
package com.garrofen.mocha.danpin.video;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/*
 准备播放
 */
final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final CompletionRetryRunnable owner;

    PreparedListener(CompletionRetryRunnable completionRetryRunnable) {
        owner = completionRetryRunnable;
    }

    @Override
    public final void onPrepared(IMediaPlayer mp) {
        owner.owner.details.videoView.start();
        owner.owner.details.videoView.setOnPreparedListener(null);
    }
}
