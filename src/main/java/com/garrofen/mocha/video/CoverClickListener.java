/*
 * Handles taps on the cover image: a registered PlayClickListener takes over, and otherwise the
 * player starts itself through startPlayback.
 */
package com.garrofen.mocha.video;

import android.view.View;

final class CoverClickListener implements View.OnClickListener {

    final YVideoView videoView;

    CoverClickListener(YVideoView videoView) {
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
