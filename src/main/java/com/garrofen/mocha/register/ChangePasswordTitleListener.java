/*
 * Title bar callbacks for ChangePasswordActivity. The left button finishes it without setting a
 * result, so the caller gets a cancel. The right button does nothing.
 */
package com.garrofen.mocha.register;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class ChangePasswordTitleListener implements TitleBar.TitleBarListener {

    final ChangePasswordActivity activity;

    ChangePasswordTitleListener(ChangePasswordActivity activity) {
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
