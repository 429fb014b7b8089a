/*
 * Fade-out listener that sets coinLayout to GONE when the fade ends. fillAfter only kept the
 * layout transparent, and GONE also stops it taking space until the next sign-in shows it again.
 */
package com.garrofen.mocha.sign;

import android.view.View;
import android.view.animation.Animation;

final class HideCoinLayoutListener implements Animation.AnimationListener {
    
    final SignInActivity activity;
    
    HideCoinLayoutListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.coinLayout.setVisibility(View.GONE);

    }

}
