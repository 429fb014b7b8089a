/*
 * Applies the result returned by a video screen to an inline YVideoView, restoring the playback
 * position and restarting playback when the result asks for it.
 */
package com.garrofen.mocha.module.video;

import android.app.Activity;
import android.content.Intent;

public class VideoResultHandler {

    private YVideoView videoView;

    public VideoResultHandler(YVideoView videoView) {
        this.videoView = videoView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 54236 is handled; other codes are ignored.
        if (requestCode == 54236) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra gives position 0, so playback restarts from the beginning.
                int resultVideoPosition = data.getIntExtra("result_video_position", 0);
                boolean resultAutoPlay = data.getBooleanExtra("RESULT_AUTO_PLAY", false);

                videoView.setStartPosition(resultVideoPosition);

                // Without the flag the position is only set and the view stays idle.
                if (resultAutoPlay) {
                    videoView.start();
                }
            }
        }
    }

}
