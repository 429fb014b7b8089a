/*
 * Title bar callbacks for PhoneForgetActivity. The left button finishes it without a result, so
 * PhoneLoginActivity stays open. The right button does nothing.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class PhoneForgetTitleListener implements TitleBar.TitleBarListener {

    final PhoneForgetActivity activity;

    PhoneForgetTitleListener(PhoneForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View rightBtn) {

    }

}
