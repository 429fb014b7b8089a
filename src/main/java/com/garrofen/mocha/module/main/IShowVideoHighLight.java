/*
 * Shows a video highlight over a given view for a duration, reports its status through a listener,
 * and hides it again.
 */
package com.garrofen.mocha.module.main;

import android.view.View;

import com.garrofen.mocha.widget.VideoHighLightView;

public interface IShowVideoHighLight {
    // 显示镜头的视频高亮部分
    void showVideoHighLight(View view, int duration, VideoHighLightView.OnHighLightStatusListener listener);
    void hideVideoHighLight();
}
