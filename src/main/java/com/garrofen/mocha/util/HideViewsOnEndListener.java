/*
 * End listener for fadeOutSlideTop that sets the animated view and, when given, a background view
 * to GONE.
 */
package com.garrofen.mocha.util;

import android.view.View;
import android.view.animation.Animation;

final class HideViewsOnEndListener implements Animation.AnimationListener {
    private final View view;
    private final View otherView;

    HideViewsOnEndListener(View actionsBar, View background) {
        this.view = actionsBar;
        this.otherView = background;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // view must be non-null; only the background is null-checked.
        view.setVisibility(View.GONE);
        if(otherView != null) {
            otherView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
