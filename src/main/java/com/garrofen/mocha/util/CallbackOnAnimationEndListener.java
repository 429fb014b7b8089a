/*
 * Animation listener attached by AnimationHelper.fadeIn. Its only logic is in onAnimationEnd,
 * which checks the final callback field initialized to null.
 */
package com.garrofen.mocha.util;

import android.view.animation.Animation;

final class CallbackOnAnimationEndListener implements Animation.AnimationListener {
    final AnimationHelper.AnimationCallback callback = null;

    @Override
    public final void onAnimationEnd(Animation animation) {
        if(callback != null) {
            AnimationHelper.AnimationCallback current = callback;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
