/*
 * When a rotation ends, the activity's signed flag decides between turning the roulette to the won
 * prize and resetting it.
 */
package com.garrofen.mocha.sign;

import android.view.animation.Animation;

final class SignRotateEndListener implements Animation.AnimationListener {
    final SignActivity activity;

    SignRotateEndListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (activity.signed)
            SignActivity.rotateTo(activity, SignActivity.findPrizeIndex(activity.levelSignInResult != null &&
                    activity.levelSignInResult.getPrizeInfo() != null ? activity.levelSignInResult.getPrizeInfo().getPrizeID() : -1));
        else
            SignActivity.resetRoulette(activity);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
