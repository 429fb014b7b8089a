/*
 * Listens to the coin entry animation set. When the set ends, it posts StartFadeRunnable on the
 * activity's handler, which starts the held fade-out on coinLayout.
 */
package com.garrofen.mocha.sign;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeOutAnimationListener implements Animation.AnimationListener {
    final SignInActivity activity;
    final AlphaAnimation animation;
    
    FadeOutAnimationListener(SignInActivity activity, AlphaAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Coins stay visible for 2000 ms. The runnable reads the activity and fade-out animation
        // back from this listener.
        activity.handler.postDelayed(new StartFadeRunnable(this), 2000);                                            
    }
}
