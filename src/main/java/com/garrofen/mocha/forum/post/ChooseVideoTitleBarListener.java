/*
 * Title bar handler for ChooseVideo: the left button finishes the activity.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

/**
 * 选择视频Title设置
 */
final class ChooseVideoTitleBarListener implements TitleBar.TitleBarListener {

    ChooseVideoTitleBarListener(ChooseVideo chooseVideo) {
        this.video = chooseVideo;
    }

    final ChooseVideo video;

    @Override
    public final void onLeftClick() {
        video.finish();
    }

    /**
     * The right button has no action on this screen.
     */
    @Override
    public final void onRightBtnClick(View view) {

    }
}
