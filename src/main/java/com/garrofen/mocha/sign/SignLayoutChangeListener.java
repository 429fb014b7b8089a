/*
 * Once the turntable has been laid out, turns it at once to the sector of the current prize, then
 * removes itself as a listener.
 */
package com.garrofen.mocha.sign;

import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;

final class SignLayoutChangeListener implements View.OnLayoutChangeListener {
    final SignActivity activity;

    SignLayoutChangeListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        activity.canAnimate = true;
        // The angle is the prize ID times 45 plus 22.5, so ID 2 gives 112.5 degrees. The pivot is
        // the view's centre, which needs the size known after layout.
        RotateAnimation animation = new RotateAnimation(0.f, activity.signInfo.getPrizeInfo().getPrizeID() * 45 + 22.5f,
                activity.turntable.getWidth() / 2, activity.turntable.getHeight() / 2);
        // Zero duration with fill-after jumps straight to the angle and holds it there.
        animation.setDuration(0);
        animation.setFillAfter(true);
        activity.turntable.startAnimation(animation);

        // Removing itself here means the jump happens on the first layout change only.
        if (Build.VERSION.SDK_INT >= 11)
            activity.turntable.removeOnLayoutChangeListener(this);
    }
}
