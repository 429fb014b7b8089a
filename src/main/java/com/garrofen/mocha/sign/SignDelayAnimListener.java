/*
 * After the watched animation ends, waits 800 ms and then runs SignDelayedHideRunnable, which
 * hides the mask and starts the spin.
 */
package com.garrofen.mocha.sign;

import android.os.Handler;
import android.view.animation.Animation;

final class SignDelayAnimListener implements Animation.AnimationListener {
    final SignActivity activity;

    SignDelayAnimListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The Handler binds to the looper of the thread running this callback, so the runnable
        // runs on that same thread.
        new Handler().postDelayed(new SignDelayedHideRunnable(this), 800);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
