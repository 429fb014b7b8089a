/*
 * Stops the refreshing state of the activity's list view when run.
 */
package com.garrofen.mocha.forum.post;

final class ListUpdateRunnable implements Runnable {
    final PostDetailsActivity activity;

    ListUpdateRunnable(PostDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.listView.stopRefresh();
    }
}
