/*
 * On every scroll callback, passes the list's first visible row index to the activity's
 * back-to-top control.
 */
package com.garrofen.mocha.forum.post;

import android.widget.AbsListView;

final class PostDetailsScrollListener implements AbsListView.OnScrollListener {
    final PostDetailsFloorActivity activity;

    PostDetailsScrollListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This runs repeatedly while the list moves, so the control always has the current top
        // row. Scroll-state changes are not used.
        this.activity.backToTop.setFirstVisibleItem(firstVisibleItem);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
