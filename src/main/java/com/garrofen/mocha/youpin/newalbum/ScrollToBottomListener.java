/*
 * Temporary scroll listener installed by ScrollToBottomTask. While the smooth scroll runs, it
 * feeds the first visible item to the back-to-top control.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.widget.AbsListView;

final class ScrollToBottomListener implements AbsListView.OnScrollListener {
    final ScrollToBottomTask task;

    ScrollToBottomListener(ScrollToBottomTask task) {
        this.task = task;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        task.album.backTop.setFirstVisibleItem(firstVisibleItem);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Once scrolling goes idle, hands control back to the album's regular listener so this
            // one acts only once, then selects position 2.
            task.album.listView.setOnScrollListener(task.album.scrollListener);
            task.album.listView.setSelection(2);
        }
    }
}
