/*
 * Runnable that holds a main-list load task and, when run, reaches the task's activity and ends
 * its list view's load-more state if the view exists.
 */
package com.garrofen.mocha.subscribe;

/**
 * Stops the more indicator
 */
final class MainRefreshRunnable implements Runnable {
    final SubscribeMainActivity.LoadMoreTask task;

    MainRefreshRunnable(SubscribeMainActivity.LoadMoreTask updateListModelTask) {
        task = updateListModelTask;
    }

    @Override
    public void run() {
        if (task.activity.listView != null) {
            task.activity.listView.stopLoadMore();
        }
    }
}
