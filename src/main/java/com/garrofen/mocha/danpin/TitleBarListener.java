/*
 * Connects the detail screen's title bar to DanPinDetails: the left button finishes that activity,
 * and the right button does nothing.
 */
package com.garrofen.mocha.danpin;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

/**
 * <p/>
 * 晒单详情界面的titlebar监听器
 *
 */
final class TitleBarListener implements TitleBar.TitleBarListener {
    final DanPinDetails details;

    TitleBarListener(DanPinDetails details) {
        this.details = details;
    }

    @Override
    public final void onLeftClick() {
        this.details.finish();
    }

    @Override
    public final void onRightBtnClick(View view) {

    }
}
