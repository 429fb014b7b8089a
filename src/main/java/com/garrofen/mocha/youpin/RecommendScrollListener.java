/*
 * Watches scrolling on the recommend list to move the back-to-top button and to stop an inline
 * video whose row has left the screen. onScroll keeps the first visible position and the visible
 * row count; onScrollStateChanged checks them against mPlayingVideoPosition on idle or fling and
 * calls stopPlayVideo, and on idle it also tells mAuthManager.
 */
package com.garrofen.mocha.youpin;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.garrofen.mocha.view.BackTop;

final class RecommendScrollListener implements OnScrollListener {
    private int firstVisibleItem;
    /**
     * Stores the visible row count, not a position; only the values 1 and 2 are acted on below.
     */
    private int lastVisibleItem;
    final BackTop backTop;
    final YPRecommendFragment fragment;

    RecommendScrollListener(YPRecommendFragment fragment, BackTop backTop) {
        this.fragment = fragment;
        this.backTop = backTop;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        backTop.setFirstVisibleItem(firstVisible);
        // A list holding only headers leaves the stored values unchanged.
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
            // -1 marks that no video plays; with one row on screen, the video stops unless it is
            // in that row.
            if (fragment.mPlayingVideoPosition != -1) {
                if (lastVisibleItem == 1) {
                    if (fragment.mPlayingVideoPosition != firstVisibleItem) {
                        fragment.stopPlayVideo();
                    }
                } else if (lastVisibleItem == 2) {
                    // Two rows on screen: a video in neither row stops, and one in either row
                    // stops only if that row's video layout is hidden. E.g. first=3, playing=3
                    // asks isFirstVideoLayoutVisible(3).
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
