/*
 * A temporary scroll listener for the smooth scroll: it keeps scrollTracker fed with the first
 * visible item, and when scrolling goes idle it restores the activity's usual scrollListener and
 * selects row 2.
 */
package com.garrofen.mocha.forum.post;

import android.widget.AbsListView;

final class ScrollRestoreListener implements AbsListView.OnScrollListener {

    final SmoothScrollRunnable outer;

    ScrollRestoreListener(SmoothScrollRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        outer.activity.backTop.setFirstVisibleItem(firstVisibleItem);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 平滑滚动完成后，恢复默认的滚动监听
            outer.activity.listView.setOnScrollListener(outer.activity.scrollListener);
            outer.activity.listView.setSelection(2);
        }
    }

}
