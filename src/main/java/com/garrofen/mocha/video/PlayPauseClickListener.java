/*
 * Toggles playback from the controller's button. If the player reports playing it calls pause2,
 * otherwise start, and the icon switches to the opposite action. Nothing happens until a
 * VideoControl is attached.
 */
package com.garrofen.mocha.video;

import android.view.View;

import com.garrofen.mocha.R;

final class PlayPauseClickListener implements View.OnClickListener {

    final YController controller;

    PlayPauseClickListener(YController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller.control != null) {
            if (this.controller.control.isPlaying2()) {
                this.controller.control.pause2();
                this.controller.playPauseButton.setImageResource(R.drawable.mediacontroller_play);
            } else {
                this.controller.control.start();
                this.controller.playPauseButton.setImageResource(R.drawable.mediacontroller_pause);
            }
        }
    }
}
