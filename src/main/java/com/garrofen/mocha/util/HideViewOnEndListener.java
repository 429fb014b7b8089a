/*
 * Animation listener that sets one view to GONE when the animation ends; fadeOut uses it, so the
 * view stays visible for the whole fade.
 */
package com.garrofen.mocha.util;

import android.view.View;
import android.view.animation.Animation;

final class HideViewOnEndListener implements Animation.AnimationListener {
    private final View view;

    HideViewOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
