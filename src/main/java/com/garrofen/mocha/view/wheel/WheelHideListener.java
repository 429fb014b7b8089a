/*
 * End listener of the wheel's hideAnimation: makes the hidden content GONE once it has shrunk,
 * because a finished scale animation leaves the view's visibility unchanged. The start and repeat
 * events need no action.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;
import android.view.animation.Animation;

/**
 * 滑轮隐藏动画执行后处理
 */
final class WheelHideListener implements Animation.AnimationListener {
    final JumpPageWheel wheel;

    WheelHideListener(JumpPageWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        wheel.hiddenContentView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
