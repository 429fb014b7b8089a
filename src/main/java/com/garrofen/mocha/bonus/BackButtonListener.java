/*
 * Closes the upgrade screen when the title bar's left button is pressed; the right button does
 * nothing.
 */
package com.garrofen.mocha.bonus;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class BackButtonListener implements TitleBar.TitleBarListener {
    final UpgradeActivity activity;

    BackButtonListener(UpgradeActivity activity) {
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
