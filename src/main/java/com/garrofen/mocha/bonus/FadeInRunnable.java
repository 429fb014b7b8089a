/*
 * Fades in the background of the upgrade view over 300 ms, then hands over to
 * RotateAnimationListener, which starts the rotation.
 */
package com.garrofen.mocha.bonus;

import android.view.animation.AlphaAnimation;

final class FadeInRunnable implements Runnable {
    final EntryAnimationListener owner;

    FadeInRunnable(EntryAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AlphaAnimation bgAnim = new AlphaAnimation(0.0f, 1.0f);
        bgAnim.setDuration(300);
        bgAnim.setAnimationListener(new RotateAnimationListener(this));
        owner.bgView.startAnimation(bgAnim);
    }
}
