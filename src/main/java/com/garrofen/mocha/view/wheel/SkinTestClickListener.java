/*
 * Forwards a tap on the skin-test button to the wheel's action listener, which
 * setWheelActionListener must have set.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;

/**
 * 展示滑轮皮肤测试点击事件
 */
final class SkinTestClickListener implements View.OnClickListener {
    final JumpPageWheel wheel;

    SkinTestClickListener(JumpPageWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void onClick(View view) {
        wheel.listener.onSkinTestClick();
    }
}
