package com.garrofen.mocha.sign;

import android.view.animation.RotateAnimation;

/**
 * Sets the turntable straight to the current prize's sector with the same math as
 * SignLayoutChangeListener. As a Runnable, it can be posted instead of waiting for a layout
 * change.
 */
final class SignRotateRunnable implements Runnable {
    final SignActivity activity;

    SignRotateRunnable(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.canAnimate = true;
        // ID 0 gives 22.5 degrees, half of one 45-degree step, turned about the view's centre.
        RotateAnimation animation = new RotateAnimation(0.f, activity.signInfo.getPrizeInfo().getPrizeID() * 45 + 22.5f,
                activity.turntable.getWidth() / 2, activity.turntable.getHeight() / 2);
        animation.setDuration(0);
        animation.setFillAfter(true);
        activity.turntable.startAnimation(animation);
    }
}
