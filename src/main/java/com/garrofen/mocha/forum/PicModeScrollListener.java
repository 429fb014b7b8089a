/*
 * Passes the first visible row index to the fragment's BackTop on every scroll. Scroll state
 * changes are ignored.
 */
package com.garrofen.mocha.forum;

import android.widget.AbsListView;

final class PicModeScrollListener implements AbsListView.OnScrollListener {
    final PostListPicModeFragment fragment;

    PicModeScrollListener(PostListPicModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.mBackTop.setFirstVisibleItem(firstVisibleItem);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
