/*
 * Reports the first visible row to the back-to-top control on every scroll callback so it can
 * follow the list position. Scroll state changes are ignored.
 */
package com.garrofen.mocha.selfie.review;

import android.widget.AbsListView;

final class ReviewScrollListener implements AbsListView.OnScrollListener {
    final SelfieReviewActivity activity;

    ReviewScrollListener (SelfieReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // The value comes straight from the ListView, so header rows are counted too.
        activity.backTop.setFirstVisibleItem(firstVisibleItem);
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
