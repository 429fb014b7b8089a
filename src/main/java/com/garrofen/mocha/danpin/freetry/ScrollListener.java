/*
 * Reports the first visible row to the activity's BackTop view on every scroll, so the button
 * tracks the list position; scroll state changes are ignored.
 */
package com.garrofen.mocha.danpin.freetry;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {
    final FreeTryActivity activity;

    ScrollListener(FreeTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        activity.backToTop.setFirstVisibleItem(firstVisibleItem);
    }
}
