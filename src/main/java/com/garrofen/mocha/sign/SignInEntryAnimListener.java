/*
 * Chains a second animation after a first one. When the watched animation ends, the coin sound
 * plays, the success image is made visible, and it starts the animation set given at
 * construction.
 */
package com.garrofen.mocha.sign;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

final class SignInEntryAnimListener implements Animation.AnimationListener {
    final SignInActivity activity;
    final AnimationSet animationSet;

    SignInEntryAnimListener(SignInActivity activity, AnimationSet animationSet) {
        this.activity = activity;
        this.animationSet = animationSet;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SignInActivity.playCoinSound(activity);
        activity.successImage.setVisibility(View.VISIBLE);
        activity.successImage.startAnimation(animationSet);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
