/*
 * End listener for fadeOutSlideBottom that hides the animated view and optional background, then
 * notifies a StoreListView.StoreActionListener through canDismiss.
 */
package com.garrofen.mocha.util;

import android.view.View;
import android.view.animation.Animation;

import com.garrofen.mocha.vtao.storelist.StoreListView;

final class HideViewsCallbackListener implements Animation.AnimationListener {
    private final View view;
    private final View otherView;
    private final StoreListView.StoreActionListener callback;

    HideViewsCallbackListener(View actionsBar, View background, StoreListView.StoreActionListener callback) {
        this.view = actionsBar;
        this.otherView = background;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        if(otherView != null) {
            otherView.setVisibility(View.GONE);
        }
        // Both views are already GONE when canDismiss runs; a null callback just skips the
        // notification.
        if(callback != null) {
            callback.canDismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
