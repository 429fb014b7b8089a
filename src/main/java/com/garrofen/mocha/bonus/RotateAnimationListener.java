/*
 * Starts spinning the upgrade background once its fade-in ends. The rotation repeats until
 * SlideOutEndListener clears the view's animation.
 */
package com.garrofen.mocha.bonus;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

final class RotateAnimationListener implements Animation.AnimationListener {
    final FadeInRunnable owner;

    RotateAnimationListener(FadeInRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The pivot is half the background's current width and height, so it turns about its
        // centre.
        RotateAnimation ra = new RotateAnimation(0.0f, 360.0f, owner.owner.bgView.getWidth() / 2f,
                owner.owner.bgView.getHeight() / 2f);
        ra.setDuration(3000);
        // An infinite repeat with a linear interpolator gives one steady turn every 3000 ms, with
        // no easing at each restart.
        ra.setRepeatCount(Animation.INFINITE);
        ra.setInterpolator(new LinearInterpolator());
        owner.owner.bgView.startAnimation(ra);
    }
}
