/*
 * Receives play and share actions from a YPFollowFragment's video adapter; it logs plays and
 * passes shares to the hosting YouPinRecommendPage.
 */
package com.garrofen.mocha.youpin;

import com.tendcloud.tenddata.TCAgent;

/**
 * 关注视频监听事件
 */
final class FollowVideoListener implements VideoActionListener {

    private final YPFollowFragment fragment;

    FollowVideoListener(YPFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVideoPlay(int position) {
        // The event logged depends on whether the fragment's server URL is the follow-list URL.
        if ("http://api.app.example/youpin/follow".equals(fragment.mServerUrl)) {
            TCAgent.onEvent(fragment.mContext, "优品关注播放视频次数");
        } else {
            TCAgent.onEvent(fragment.mContext, "私人定制播放视频次数");
        }

        // Adapter positions do not count list headers, so the header count is added; with one
        // header, item 3 is list row 4.
        fragment.mPlayingVideoPosition = fragment.mListView.getHeaderViewsCount() + position;
    }

    @Override
    public final void onShareClick(int id) {
        // getActivity returns null once the fragment is detached, and the share is then dropped.
        YouPinRecommendPage youPinRecommendPage = (YouPinRecommendPage)fragment.getActivity();
        if (youPinRecommendPage != null) {
            youPinRecommendPage.share(id);
        }
    }
}
