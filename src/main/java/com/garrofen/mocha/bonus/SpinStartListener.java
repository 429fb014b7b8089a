/*
 * Starts the image's endless spin only after the image has been laid out, because the rotation
 * pivot needs the view's real size.
 */
package com.garrofen.mocha.bonus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

final class SpinStartListener implements View.OnLayoutChangeListener {
    final LotteryPopup popup;
    final ImageView image;
    SpinStartListener(LotteryPopup popup, ImageView image) {
        this.popup = popup;
        this.image = image;
    }
    
    @Override
    public final void onLayoutChange(View v, int left, int top, int right,
            int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The pivot is the center of the new bounds; a 300×300 px view, for example, turns about
        // (150, 150).
        Animation anim = new RotateAnimation(0f, 360f,
                (right - left) / 2f, (bottom - top) / 2f);
        // One full turn takes 700 ms and repeats without end at constant speed.
        anim.setDuration(700l);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        image.startAnimation(anim);
        
        // The listener removes itself after the first call so later layout passes do not restart
        // the animation.
        image.removeOnLayoutChangeListener(this);
    }
}
