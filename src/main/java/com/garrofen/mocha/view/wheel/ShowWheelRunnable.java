/*
 * Posted by JumpPageWheel 2 s after the arc settles: makes the hidden content visible and scales
 * it in, and the animation's end picks the prompt to show.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;

/**
 * 显示隐藏内容并执行展开动画
 */
final class ShowWheelRunnable implements Runnable {
    final JumpPageWheel wheel;

    ShowWheelRunnable(JumpPageWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void run() {
        wheel.hiddenContentView.setVisibility(View.VISIBLE);
        wheel.hiddenContentView.startAnimation(wheel.showAnimation);
    }
}
