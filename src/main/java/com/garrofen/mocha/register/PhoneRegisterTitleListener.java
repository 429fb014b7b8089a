/*
 * Title bar callbacks for PhoneRegiterActivity. The left button finishes it without a result, so
 * the caller gets a cancel. The right button does nothing.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class PhoneRegisterTitleListener implements TitleBar.TitleBarListener {

    final PhoneRegiterActivity activity;

    PhoneRegisterTitleListener(PhoneRegiterActivity activity) {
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
