/*
 * Runnable posted by LoadMoreTask. It reaches the activity through the task and ends the list's
 * load-more state when the list view is present.
 */
package com.garrofen.mocha.subscribe.details;

/**
 * Stops the more indicator after 300ms
 */
final class LoadMoreDoneRunnable implements Runnable {
    final SubscribeDetails.LoadMoreTask task;

    LoadMoreDoneRunnable(SubscribeDetails.LoadMoreTask loadMoreTask) {
        task = loadMoreTask;
    }

    @Override
    public void run() {
        if (task.activity.listView != null) {
            task.activity.listView.stopLoadMore();
        }
    }
}
