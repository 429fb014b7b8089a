/*
 * Holds a single nested callback interface whose one method reports a full-screen request with the
 * parent view group, the play box view, the row position and the video model.
 */
package com.garrofen.mocha.module.community.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.garrofen.mocha.model.community.FeedVideoModel;

/**
 * 返回处理类(视频缩放)
 */

public class CommunityVideoFullResultHandler {

    public interface VideoFullClickListener {
        /**
         * 点击全屏
         *
         * @param parent
         * @param flPlayBox
         * @param position
         * @param videoModel
         */
        void onClickFullScreen(ViewGroup parent, View flPlayBox, int position, FeedVideoModel videoModel);
    }
}
