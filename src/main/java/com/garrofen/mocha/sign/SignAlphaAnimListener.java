/*
 * When the watched animation ends, refreshes the sign screen and then fades the background view
 * from 0.3 to full opacity over 1000 ms.
 */
package com.garrofen.mocha.sign;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class SignAlphaAnimListener implements Animation.AnimationListener {
    final SignActivity activity;

    SignAlphaAnimListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.refreshUi();
        // Starting at 0.3 rather than 0 means the background never vanishes completely during the
        // fade.
        AlphaAnimation anim = new AlphaAnimation(.3f, 1.f);
        anim.setDuration(1000);
        activity.bgView.startAnimation(anim);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
