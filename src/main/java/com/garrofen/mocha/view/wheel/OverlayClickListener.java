/*
 * Dismisses the scan result page when its background overlay is tapped; dismiss ignores taps while
 * a slide-out is already running.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;

/**
 * 扫描页面的背景点击事件
 */
final class OverlayClickListener implements View.OnClickListener {
    private final ScanJumpPage scanJumpPage;

    OverlayClickListener(ScanJumpPage scanJumpPage) {
        this.scanJumpPage = scanJumpPage;
    }

    @Override
    public final void onClick(View view) {
        scanJumpPage.dismiss();
    }
}
