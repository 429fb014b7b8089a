/*
 * Title-bar handler for XiaoChaMessageActivity. The left button acts like the system back button,
 * and taps on the right button do nothing.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class XiaoChaTitleBarListener implements TitleBar.TitleBarListener {
    XiaoChaTitleBarListener(XiaoChaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        this.activity.onBackPressed();
    }

    @Override
    public final void onRightBtnClick(View view) {
    }

    final XiaoChaMessageActivity activity;
}
