/*
 * Runs the control bar's timers on the thread that created the controller. Message 1 hides the bar
 * and its titleView. Message 3 writes the position and duration as mm:ss, or as hh:mm:ss when the
 * hours are nonzero. It then sets the seek-bar maximum to the duration and the progress to the
 * position, and re-posts itself every 200 ms while the bar is visible.
 */
package com.garrofen.mocha.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ControllerHandler extends Handler {

    final YController controller;

    ControllerHandler(YController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                YController controller = this.controller;
                View title = controller.titleView;
                if (controller.getVisibility() == View.VISIBLE) {
                    try {
                        controller.setVisibility(View.GONE);
                    } catch (IllegalArgumentException e) {
                    }
                }
                if ((title != null) && (title.getVisibility() == View.VISIBLE)) {
                    title.setVisibility(View.GONE);
                }
                break;
            case 3:
                // During buffering it only re-posts every 200 ms and leaves the labels alone, even
                // if the bar is hidden.
                if (this.controller.control.isBuffering()) {
                    this.controller.handler.sendEmptyMessageDelayed(3, 200L);
                    break;
                }
                int pos = this.controller.control.getCurrentPosition();
                int dur = this.controller.control.getDuration();
                // Seconds are truncated: 3,725,400 ms gives 3725 s, shown as 01:02:05, and 65,000
                // ms gives 01:05.
                int totalSeconds = pos / 1000;
                int hours = totalSeconds / 3600;
                int minutes = totalSeconds % 3600 / 60;
                int seconds = totalSeconds % 60;
                this.controller.currentTimeView
                        .setText(hours != 0 ? String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}) : String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
                totalSeconds = dur / 1000;
                hours = totalSeconds / 3600;
                minutes = totalSeconds % 3600 / 60;
                seconds = totalSeconds % 60;
                this.controller.totalTimeView
                        .setText(hours != 0 ? String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}) : String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}));
                // Seek-bar units become milliseconds, which is what SeekBarListener passes to
                // seekTo.
                this.controller.seekBar.setMax(dur);
                this.controller.seekBar.setProgress(pos);

                // The loop stops once the bar is hidden; toggleControls restarts it.
                if (this.controller.getVisibility() == View.VISIBLE) {
                    this.controller.handler.sendEmptyMessageDelayed(3, 200L);
                }
        }
    }
}
