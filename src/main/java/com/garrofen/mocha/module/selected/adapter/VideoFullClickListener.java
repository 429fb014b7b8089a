package com.garrofen.mocha.module.selected.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.model.selected.VideoListModel;

/**
 * 开启视频全屏的监听器
 *
 */
public interface VideoFullClickListener {
    /**
     * 开始全屏
     *
     * @param videoLayout 视频的layout
     * @param rootView    横屏的contentView
     * @param orientation 横屏的方向
     */
    void onClickFullScreen(ViewGroup videoLayout, View rootView, int orientation, VideoListModel model);
}
