/*
 * Turns the wheel's button taps into screens started from the page's activity: the skin-test
 * button opens the skin test, and the comment button opens either the login screen or the comment
 * editor.
 */
package com.garrofen.mocha.view.wheel;

import android.content.Intent;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.product.details.MakeComment;
import com.garrofen.mocha.skintest.SkinTest;

/**
 * 滑轮展示评测皮肤、进行评论点击事件处理
 */
final class WheelActionHandler implements JumpPageWheel.WheelActionListener {
    final ScanJumpPage scanJumpPage;

    WheelActionHandler(ScanJumpPage scanJumpPage) {
        this.scanJumpPage = scanJumpPage;
    }

    @Override
    public final void onSkinTestClick() {
        scanJumpPage.activity.startActivity(new Intent(scanJumpPage.activity, SkinTest.class));
    }

    @Override
    public final void onCommentClick() {
        // Without an account the user is sent to log in; otherwise the editor gets the product's
        // id and name as "pid" and "pname", which needs product to be set, and its result returns
        // to the activity under request code 2013.
        if (!scanJumpPage.userSession.hasAccount()) {
            scanJumpPage.activity.startActivity(new Intent(scanJumpPage.activity, Login.class));
        } else {
            Intent intent = new Intent(scanJumpPage.activity, MakeComment.class);
            intent.putExtra("pid", scanJumpPage.product.getId());
            intent.putExtra("pname", scanJumpPage.product.getProductName());
            scanJumpPage.activity.startActivityForResult(intent, 2013);
        }
    }
}
