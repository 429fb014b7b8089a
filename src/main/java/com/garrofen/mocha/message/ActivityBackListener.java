/*
 * Title bar listener for MessageActivity: the left button acts like the back key, and the right
 * button does nothing.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class ActivityBackListener implements TitleBar.TitleBarListener {

    final MessageActivity activity;

    ActivityBackListener(MessageActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public final void onRightBtnClick(View v) {

    }
}
