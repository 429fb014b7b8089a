/*
 * Waits for one layout pass of the header view, then shows the post content.
 */
package com.garrofen.mocha.forum.post;

import android.view.ViewTreeObserver;

/**
 * 帖子内容的OnGlobalLayoutListener
 */
final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PostDetailsActivity activity;

    LayoutReadyListener(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // Removing itself first makes this run once; otherwise every later layout would show the
        // content again.
        activity.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.showPostContent();
    }
}
