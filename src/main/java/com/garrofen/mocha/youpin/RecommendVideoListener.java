/*
 * Bridges row video events to the recommend fragment for analytics, playback tracking and sharing.
 */
package com.garrofen.mocha.youpin;

import com.tendcloud.tenddata.TCAgent;

//item中视频播放，分享的监听器
final class RecommendVideoListener implements VideoActionListener {
    final YPRecommendFragment fragment;

    RecommendVideoListener(YPRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVideoPlay(int position) {
        if ("http://api.videoapp.example/youpin/follow".equals(fragment.mServerUrl)) {
            TCAgent.onEvent(fragment.mContext, "优品关注播放视频次数");
        } else {
            TCAgent.onEvent(fragment.mContext, "私人定制播放视频次数");
        }
        // The header count is added so that the position matches the list numbering the scroll
        // listener compares, e.g. 2 headers and row 3 give 5.
        fragment.mPlayingVideoPosition = fragment.mListView.getHeaderViewsCount() + position;
    }

    @Override
    public final void onShareClick(int videoID) {
        // Skipped while the fragment is detached, when getActivity returns null. The fragment is
        // hosted by the recommend page and by the youpin tab's pager, and each shares the video.
        if (fragment.getActivity() instanceof YouPinRecommendPage) {
            ((YouPinRecommendPage) fragment.getActivity()).share(videoID);
        } else if (fragment.getActivity() instanceof YouPinPage_old) {
            ((YouPinPage_old) fragment.getActivity()).share(videoID);
        }
    }
}
