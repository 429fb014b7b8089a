/*
 * Sends the review list back to its top when the back-to-top control fires, by setting the same
 * adapter again, which resets the ListView's scroll position.
 */
package com.garrofen.mocha.selfie.review;

import com.garrofen.mocha.view.BackTop;

/**
 * 自拍列表回顶部的事件监听器
 */
final class ReviewBackTopListener implements BackTop.OnBackTopListener {
    final SelfieReviewActivity activity;

    ReviewBackTopListener (SelfieReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackTop() {
        if (activity.listView != null && activity.adapter != null) {
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
