/*
 * Runnable that calls refresh on the activity's floor list view; floorListView must be non-null
 * when it runs.
 */
package com.garrofen.mocha.forum.post;

final class ListRefreshRunnable implements Runnable {
    final PostDetailsFloorActivity activity;

    ListRefreshRunnable(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        this.activity.floorListView.stopRefresh();
    }
}
