/*
 * Starts the upgrade animation once the upgrade view has been laid out, then schedules the next
 * two steps. The view pops in over 300 ms. After 200 ms FadeInRunnable fades in the background,
 * and after 1300 ms SlideOutRunnable moves everything away. The three views and the activity are
 * kept for those later steps.
 */
package com.garrofen.mocha.bonus;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

final class EntryAnimationListener implements View.OnLayoutChangeListener {
    final UpgradeActivity activity;
    final View view, bgView, upView;

    EntryAnimationListener(UpgradeActivity activity, View view, View bgView, View upView) {
        this.activity = activity;
        this.view = view;
        this.bgView = bgView;
        this.upView = upView;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        AnimationSet upAnim = new AnimationSet(false);
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(300);
        // The pivot is the centre of the new bounds: a 200 by 100 px view scales from 0 to 1.1
        // around the point (100, 50).
        ScaleAnimation sa = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, (right - left) / 2f, (bottom - top) / 2f);
        sa.setDuration(300);
        sa.setInterpolator(new AccelerateInterpolator());
        upAnim.addAnimation(aa);
        upAnim.addAnimation(sa);
        view.startAnimation(upAnim);
        // The listener removes itself, so later layout passes do not restart the animation.
        view.removeOnLayoutChangeListener(this);
        Handler handler = new Handler();
        // Both runnables are posted on one Handler created here, so their delays count from the
        // same moment.
        handler.postDelayed(new FadeInRunnable(this), 200);
        handler.postDelayed(new SlideOutRunnable(this), 1300);
    }
}
