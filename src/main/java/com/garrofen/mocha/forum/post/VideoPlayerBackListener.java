/*
 * Ends the video player screen when the attached view is clicked.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class VideoPlayerBackListener implements View.OnClickListener {
    final VideoPlayer player;

    VideoPlayerBackListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        this.player.finish();
    }
}
