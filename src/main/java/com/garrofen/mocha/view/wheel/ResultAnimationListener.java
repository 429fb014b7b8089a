/*
 * When the page's slide-in ends, hands the page's current product to the wheel, which starts the
 * arc animation; the start and repeat events need no action.
 */
package com.garrofen.mocha.view.wheel;

import android.view.animation.Animation;

/**
 * 扫描后进入结果页面的动画
 */
final class ResultAnimationListener implements Animation.AnimationListener {
    final ScanJumpPage scanJumpPage;

    ResultAnimationListener(ScanJumpPage scanJumpPage) {
        this.scanJumpPage = scanJumpPage;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.scanJumpPage.wheel.setBarcodeResult(this.scanJumpPage.product);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
