/*
 * Title bar callbacks for SubscribeMainActivity: the left button finishes the activity and the
 * right button is ignored.
 */
package com.garrofen.mocha.subscribe;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class TitleBarClickListener implements TitleBar.TitleBarListener {
    final SubscribeMainActivity activity;

    TitleBarClickListener(SubscribeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View view) {
    }
}
