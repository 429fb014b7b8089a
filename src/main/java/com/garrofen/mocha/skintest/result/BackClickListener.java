/*
 * Title bar listener for SkinResultActivity: the left button finishes the activity, and the right
 * button does nothing.
 */
package com.garrofen.mocha.skintest.result;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class BackClickListener implements TitleBar.TitleBarListener {
    final SkinResultActivity activity;

    BackClickListener(SkinResultActivity resultActivity)
    {
        activity = resultActivity;
    }

    @Override
    public final void onLeftClick()
    {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View view)
    {
    }
}
