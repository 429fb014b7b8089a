/*
 * Watches the detail list's scrolling. Each scroll event records the total item count and passes
 * the first visible position to DanPinDetails.access$2700. When scrolling stops at the bottom, it
 * may start a CommentLoadTask for more comments, using the current comment count as the offset.
 */
package com.garrofen.mocha.danpin;

import android.widget.AbsListView;

/**
 * 晒单界面的ListView滚动事件监听器
 */
final class ListScrollListener implements AbsListView.OnScrollListener {

    final DanPinDetails details;
    /**
     * Latest total from onScroll, read later when scrolling stops.
     */
    private int totalItemCount;

    ListScrollListener(DanPinDetails details) {
        this.details = details;

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;

        this.details.updateHeaderTabVisibility(firstVisibleItem);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view,
                                           int scrollState) {
        //滚动停止且到达底部时加载更多评论
        if (scrollState == 0) {
            int lastVisible = this.details.listView.getLastVisiblePosition();
            int total = this.totalItemCount;
            int footerCount = this.details.listView.getFooterViewsCount();
            int threshold = total - footerCount;
            if ((lastVisible >= threshold)
                    && (!this.details.buyersCommentTab.isEnabled())
                    && DanPinDetails.prepareLoadMore(this.details.commentList,
                    this.details.loadMoreHelper,
                    this.details.listView)) {
                DanPinDetails.CommentLoadTask loadTask = this.details.new CommentLoadTask(
                        this.details.context);
                Integer[] params = new Integer[1];
                int size = this.details.commentList.size();
                // The number of comments already loaded becomes the task's single offset
                // parameter.
                params[0] = Integer.valueOf(size);
                loadTask.execute(params);
            }
        }
    }

}
