/*
 * Slides the scan result page out when the close button is tapped, through the same guarded
 * dismiss as the overlay.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;

/**
 * 滑轮关闭点击事件处理
 */
final class CloseClickListener implements View.OnClickListener {
    private final ScanJumpPage scanJumpPage;

    CloseClickListener(ScanJumpPage scanJumpPage) {
        this.scanJumpPage = scanJumpPage;
    }

    @Override
    public final void onClick(View view) {
        scanJumpPage.dismiss();
    }
}
