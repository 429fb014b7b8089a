/*
 * Handles taps on the play button as the cover does: a registered PlayClickListener takes over,
 * and otherwise startPlayback runs.
 */
package com.garrofen.mocha.video;

import android.view.View;

final class PlayButtonClickListener implements View.OnClickListener {

    final YVideoView videoView;

    PlayButtonClickListener(YVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View v) {
        if (this.videoView.playClickListener != null) {
            this.videoView.playClickListener.onPlayClick();
        } else {
            this.videoView.startPlayback();
        }
    }
}
