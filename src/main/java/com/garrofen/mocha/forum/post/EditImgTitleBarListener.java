/*
 * Title bar handler for EditImgActivity: the left button finishes the activity and the right
 * button does nothing.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

/**
 * 编辑Title
 */
final class EditImgTitleBarListener implements TitleBar.TitleBarListener {

    EditImgTitleBarListener(EditImgActivity editImgActivity) {
        this.activity = editImgActivity;
    }

    final EditImgActivity activity;

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(View view) {
    }
}
