/*
 * Stops the fragment's inline video once its row leaves the screen, and feeds the back-to-top
 * button. onScroll records the first visible position and the visible row count;
 * onScrollStateChanged compares them with mPlayingVideoPosition when scrolling stops or flings and
 * calls stopPlayVideo, and on idle it also notifies mAuthManager.
 */
package com.garrofen.mocha.youpin;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.garrofen.mocha.view.BackTop;

final class FollowScrollListener implements OnScrollListener {
    private int firstVisibleItem;
    /**
     * Stores the visible row count, not a position; the checks below treat it as one or two rows
     * on screen.
     */
    private int lastVisibleItem;
    final BackTop backTop;
    final YPFollowFragment fragment;

    FollowScrollListener(YPFollowFragment fragment, BackTop backTop) {
        this.fragment = fragment;
        this.backTop = backTop;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        backTop.setFirstVisibleItem(firstVisible);
        // When the list holds only its headers, the last recorded values are kept.
        if (totalCount != fragment.mListView.getHeaderViewsCount()) {
            firstVisibleItem = firstVisible;
            lastVisibleItem = visibleCount;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动停止或惯性滑动时，正在播放的视频不再可见则停止播放
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            new StringBuilder("mPlayingVideoPosition = ").append(fragment.mPlayingVideoPosition);
            new StringBuilder("mfirstVisible = ").append(firstVisibleItem);
            new StringBuilder("mLastVisible = ").append(lastVisibleItem);
            // -1 means nothing is playing; with one visible row, the video stops unless it sits in
            // that row.
            if (fragment.mPlayingVideoPosition != -1) {
                if (lastVisibleItem == 1) {
                    if (fragment.mPlayingVideoPosition != firstVisibleItem) {
                        fragment.stopPlayVideo();
                    }
                } else if (lastVisibleItem == 2) {
                    // Two rows visible: a video in neither row stops, and one in the top or bottom
                    // row stops only if that row's video layout is not visible. E.g. first=5,
                    // playing=6 asks isLastVideoLayoutVisible(6).
                    if (fragment.mPlayingVideoPosition != firstVisibleItem && fragment.mPlayingVideoPosition != firstVisibleItem +
                            1) {
                        fragment.stopPlayVideo();
                    } else if (fragment.mPlayingVideoPosition == firstVisibleItem) {
                        if (!fragment.isFirstVideoLayoutVisible(firstVisibleItem)) {
                            fragment.stopPlayVideo();
                        }
                    } else if (fragment.mPlayingVideoPosition == firstVisibleItem + 1) {
                        if (!fragment.isLastVideoLayoutVisible(firstVisibleItem + 1)) {
                            fragment.stopPlayVideo();
                        }
                    }
                }
            }
        }

        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.mAuthManager.onScrollIdle();
        }
    }
}
