/*
 * Scrolls the list by the header's bottom offset over 600 ms and swaps in ScrollRestoreListener
 * until the scroll settles. After 400 ms it runs ScrollDoneRunnable to reset the highlight and
 * hide loading.
 */
package com.garrofen.mocha.forum.post;

final class SmoothScrollRunnable implements Runnable {
    final PostDetailsActivity activity;

    SmoothScrollRunnable(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.listView != null) {
            activity.listView.smoothScrollBy(activity.headerView.getBottom(), 600);
            activity.listView.setOnScrollListener(new ScrollRestoreListener(this));
            activity.handler.postDelayed(new ScrollDoneRunnable(this), 400);
        }
    }
}
