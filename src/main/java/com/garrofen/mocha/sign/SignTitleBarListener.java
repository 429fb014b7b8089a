/*
 * Title bar handler for the sign screen: the left button finishes the activity, and the right
 * button does nothing.
 */
package com.garrofen.mocha.sign;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class SignTitleBarListener implements TitleBar.TitleBarListener {
    final SignActivity activity;

    SignTitleBarListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View v) {
    }
}
