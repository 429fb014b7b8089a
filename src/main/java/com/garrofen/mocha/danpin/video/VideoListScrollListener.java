/*
 * Scroll listener for the details list. Each onScroll call updates the back-to-top control, caches
 * the total item count and shows or hides the divider. When scrolling stops, that cached count
 * decides whether the next page of floors is loaded.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;
import android.widget.AbsListView;

/**
 * : 列表滚动监听, 控制分割线的显示和隐藏, 滚动到底部时加载更多楼层
 *
 */
final class VideoListScrollListener implements AbsListView.OnScrollListener {
    final DanPinVideoDetails details;
    /**
     * Written by onScroll and read by onScrollStateChanged, so it holds the count from the most
     * recent scroll callback.
     */
    private int totalItemCount;

    VideoListScrollListener(DanPinVideoDetails details) {
        this.details = details;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {


        //判断状态,if 没有滚动, 判断滚动的位置是否是最后一个
        boolean isLastItem = false;
        if (scrollState == SCROLL_STATE_IDLE) {
            // With 21 items of which 1 is a footer, the threshold is 20, so loading only starts
            // once the footer at position 20 is visible.
            isLastItem = (details.listView.getLastVisiblePosition() >= totalItemCount - details.listView.getFooterViewsCount());
            if (isLastItem) {
                if (DanPinVideoDetails.loadMoreIfNeeded(details.replyList, details.loadMoreFooter, details.listView)) {

                    // The next page starts after the last loaded floor, so that floor's index is
                    // passed to LoadMoreRepliesTask.
                    details.new LoadMoreRepliesTask(details.appContext).execute(details.replyList.get(details.replyList.size() - 1).getFloorIndex());
                }
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        details.backTop.setFirstVisibleItem(firstVisibleItem);
        this.totalItemCount = totalItemCount;

        // 判断HeaderView的View的位置
        details.userHead.getLocalVisibleRect(details.visibleRect);

        // The header's local rect has a nonzero top once the header is partly scrolled out; the
        // divider shows in that case or when the first row is off screen, and the visibility
        // checks avoid redundant setVisibility calls.
        if ((details.visibleRect.top > 0 || details.visibleRect.top < 0) || firstVisibleItem > 0) {
            if (details.dividerLine.getVisibility() == View.GONE) {
                details.dividerLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (details.dividerLine.getVisibility() == View.VISIBLE) {
                details.dividerLine.setVisibility(View.GONE);
            }
        }

    }
}
