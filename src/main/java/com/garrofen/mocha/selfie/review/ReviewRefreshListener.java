/*
 * Maps pull-to-refresh to a reload from offset 0 without the dialog. Maps load-more to the current
 * review count as offset, so 10 loaded rows request from 10.
 */
package com.garrofen.mocha.selfie.review;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ReviewRefreshListener implements OnRefreshListener {
    final SelfieReviewActivity activity;

    ReviewRefreshListener (SelfieReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadReviews(false);
    }

    @Override
    public final void onLoadMore() {
        activity.loadMore(activity.reviews.size());
    }
}
