/*
 * Title bar callbacks for PhoneLoginActivity. The left button finishes it without a result, which
 * its caller gets as a cancel. The right button does nothing.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class PhoneLoginTitleListener implements TitleBar.TitleBarListener {

    final PhoneLoginActivity activity;

    PhoneLoginTitleListener(PhoneLoginActivity activity) {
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
