/*
 * Posted by FadeOutAnimationListener; starts that listener's fade-out animation on the activity's
 * coinLayout.
 */
package com.garrofen.mocha.sign;

final class StartFadeRunnable implements Runnable {
    
    final FadeOutAnimationListener listener;
    
    StartFadeRunnable(FadeOutAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.coinLayout.startAnimation(listener.animation);
    }

}
