/*
 * setVideoUrl installs this on the video. It toggles the controls and title for every touch event
 * it receives, not only taps, and returns false so the event is not consumed here.
 */
package com.garrofen.mocha.video;

import android.view.MotionEvent;
import android.view.View;

final class ControllerTouchListener implements View.OnTouchListener {

    final YVideoView videoView;

    ControllerTouchListener(YVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.videoView.controller.toggleControls(this.videoView.videoTitle);
        return false;
    }
}
