/*
 * Title bar callbacks for SkinResultList: the left button closes the screen and the right button
 * does nothing.
 */
package com.garrofen.mocha.skintest.result;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class ResultTitleBarListener implements TitleBar.TitleBarListener {
    final SkinResultList list;

    ResultTitleBarListener(SkinResultList list) {
        this.list = list;
    }

    @Override
    public final void onLeftClick() {
        list.finish();
    }

    @Override
    public final void onRightBtnClick(View view) {
    }
}
