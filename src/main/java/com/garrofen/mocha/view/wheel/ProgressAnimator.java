/*
 * Background loop that drives a ProgressWheel up to targetAngle and back down to its
 * targetProgress by posting one-degree step messages to its handler, then posts the finish
 * message. It reads progress once at the start and then counts the steps it has posted, so each
 * loop posts exactly the steps needed to reach its bound.
 */
package com.garrofen.mocha.view.wheel;

import android.view.animation.AccelerateInterpolator;

/**
 * 进度执行器
 */
final class ProgressAnimator implements Runnable {
    final ProgressWheel wheel;
    final int targetAngle;

    ProgressAnimator(ProgressWheel wheel, int targetAngle) {
        this.wheel = wheel;
        this.targetAngle = targetAngle;
    }

    @Override
    public final void run() {
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        float delay;
        float position = wheel.progress;
        while (position < targetAngle) {
            // The pause per step is 3 × (remaining / 270)², because AccelerateInterpolator with
            // its default factor squares its input; with 270 degrees left it is 3 ms, and with 135
            // left it is 0.75 ms, raised to the 1 ms floor, so steps get faster near the peak.
            delay = 3.0F * accelerateInterpolator.getInterpolation((targetAngle - position) / 270.0F);
            if (delay < 1.0F){
                delay = 1.0F;
            }

            wheel.handler.sendEmptyMessage(0);
            position++;
            try {
                Thread.sleep(Math.round(delay));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The fall back to targetProgress uses a fixed 13 ms per degree; when the target equals
        // the peak this loop does not run.
        while (position > wheel.targetProgress) {
            wheel.handler.sendEmptyMessage(1);
            position--;
            try {
                Thread.sleep(Math.round(13.0F));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        wheel.handler.sendEmptyMessage(2);
    }
}
