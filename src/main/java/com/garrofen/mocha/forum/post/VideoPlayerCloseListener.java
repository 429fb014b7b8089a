/*
 * Ends the video player screen when the video view reports a full-screen click.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.video.YVideoView;

final class VideoPlayerCloseListener implements YVideoView.FullScreenClickListener {
    final VideoPlayer player;

    VideoPlayerCloseListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onFullScreenClick() {
        this.player.finish();
    }
}
