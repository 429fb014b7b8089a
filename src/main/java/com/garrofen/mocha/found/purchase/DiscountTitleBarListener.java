/*
 * Connects the DiscountDetails title bar: the left button closes the screen with finish, and the
 * right button does nothing.
 */
package com.garrofen.mocha.found.purchase;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class DiscountTitleBarListener implements TitleBar.TitleBarListener {
    final DiscountDetails details;

    DiscountTitleBarListener(DiscountDetails details) {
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
