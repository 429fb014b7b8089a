/*
 * Moves the upgrade view up while fading it out, and fades the background out at the same time;
 * both take 300 ms. When the view's animation ends, SlideOutEndListener continues the sequence.
 */
package com.garrofen.mocha.bonus;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

final class SlideOutRunnable implements Runnable {
    final EntryAnimationListener owner;

    SlideOutRunnable(EntryAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AnimationSet outAnim = new AnimationSet(false);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(300);
        // The upward shift is half the background's height plus half the view's height: a 400 px
        // background and a 200 px view give -300 px.
        TranslateAnimation transla = new TranslateAnimation(0.0f, 0.0f, 0.0f, -owner.bgView.getHeight() / 2.0f
                - owner.view.getHeight() / 2.0f);
        transla.setDuration(300);
        outAnim.addAnimation(alpha);
        outAnim.addAnimation(transla);
        outAnim.setAnimationListener(new SlideOutEndListener(this));
        owner.view.startAnimation(outAnim);
        AlphaAnimation bgAlpha = new AlphaAnimation(1.0f, 0.0f);
        bgAlpha.setDuration(300);
        owner.bgView.startAnimation(bgAlpha);
    }
}
