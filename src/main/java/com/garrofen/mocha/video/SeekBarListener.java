/*
 * Keeps the controller's current-time label in step with the seek bar and turns a finished drag
 * into a seek. Starting a drag removes pending refresh messages, so the handler does not move the
 * thumb under the finger. Releasing seeks to the thumb's progress in milliseconds and restarts the
 * refresh.
 */
package com.garrofen.mocha.video;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final YController controller;

    SeekBarListener(YController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int pos, boolean fromuser) {
        // Runs for user and programmatic changes alike, so the handler's refreshes also rewrite
        // this label.
        int totalSeconds = pos / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;

        this.controller.currentTimeView
                .setText(hours != 0 ? String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}) : String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        controller.handler.removeMessages(3);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        int newposition = controller.seekBar.getProgress();
        controller.control.seekTo(newposition);
        controller.handler.sendEmptyMessage(3);
    }
}
