/*
 * After the slide-out ends, hides the overlay, the page and the wheel's revealed content and
 * prompts, and zeroes the arc so the next result starts from empty.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;
import android.view.animation.Animation;

/**
 * 扫描页面消失动画监听器
 */
final class ScanDismissListener implements Animation.AnimationListener {
    final ScanJumpPage scanJumpPage;

    ScanDismissListener(ScanJumpPage scanJumpPage) {
        this.scanJumpPage = scanJumpPage;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        scanJumpPage.overlayView.setVisibility(View.GONE);
        scanJumpPage.pageView.setVisibility(View.GONE);

        JumpPageWheel wheel = scanJumpPage.wheel;

        wheel.hiddenContentView.setVisibility(View.GONE);
        wheel.skinTestPromptView.setVisibility(View.GONE);
        wheel.commentLayout.setVisibility(View.GONE);

        if (wheel.progressWheel != null) {
            wheel.progressWheel.reset();
        }

        // Drops a reveal still waiting from onProgressFinished, so it cannot appear after the page
        // is gone; clearing dismissing last lets the page be dismissed again.
        wheel.removeCallbacks(wheel.showRunnable);

        scanJumpPage.dismissing = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
