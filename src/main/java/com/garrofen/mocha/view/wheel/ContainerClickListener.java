/*
 * Reports a tap on the page container or its scroll layout to the page's DismissListener and does
 * nothing when none is set; it never starts the slide-out itself.
 */
package com.garrofen.mocha.view.wheel;

import android.view.View;

/**
 * 扫描跳转页面容器的点击事件
 */
final class ContainerClickListener implements View.OnClickListener {
    private final ScanJumpPage scanJumpPage;

    ContainerClickListener(ScanJumpPage scanJumpPage) {
        this.scanJumpPage = scanJumpPage;
    }

    @Override
    public final void onClick(View view) {
        if (scanJumpPage.dismissListener != null) scanJumpPage.dismissListener.onDismiss();
    }
}
