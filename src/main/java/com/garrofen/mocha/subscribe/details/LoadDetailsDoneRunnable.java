/*
 * Runnable posted by LoadDetailsTask. It reaches the activity through the task and ends the list's
 * pull-to-refresh state, skipping this when the list view is null.
 */
package com.garrofen.mocha.subscribe.details;

/**
 * Stops the refresh indicator after 300ms
 */
final class LoadDetailsDoneRunnable implements Runnable {
    final SubscribeDetails.LoadDetailsTask task;

    LoadDetailsDoneRunnable(SubscribeDetails.LoadDetailsTask loadListModelTask) {
        task = loadListModelTask;
    }

    @Override
    public void run() {
        if (task.activity.listView != null) {
            task.activity.listView.stopRefresh();
        }
    }
}
