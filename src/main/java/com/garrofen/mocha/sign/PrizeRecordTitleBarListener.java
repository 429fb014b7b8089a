/*
 * Title bar handler for the prize record screen: the left button finishes the activity and the
 * right button is left empty.
 */
package com.garrofen.mocha.sign;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class PrizeRecordTitleBarListener implements TitleBar.TitleBarListener {
    final PrizeRecordActivity activity;

    PrizeRecordTitleBarListener(PrizeRecordActivity activity) {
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
