/*
 * Cancel button of the skin-test prompt: hides the prompt at once and shrinks the hidden content,
 * which WheelHideListener hides when the shrink ends.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;

/**
 * 隐藏滑轮点击事件处理
 */
final class HideWheelClickListener implements View.OnClickListener {
    final JumpPageWheel wheel;

    HideWheelClickListener(JumpPageWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onClick(View view) {
        wheel.skinTestPromptView.setVisibility(View.GONE);
        wheel.hiddenContentView.startAnimation(wheel.hideAnimation);
    }
}
