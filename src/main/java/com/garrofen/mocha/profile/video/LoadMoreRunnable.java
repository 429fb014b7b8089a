/*
 * Posted 300 ms after a load-more request. Stops the load-more footer of the task's activity if
 * its list exists.
 */
package com.garrofen.mocha.profile.video;

final class LoadMoreRunnable implements Runnable{

    public final void run()
    {
        if(task.outer.listView != null)
            task.outer.listView.stopLoadMore();
    }

    LoadMoreRunnable(ProfileVideoActivity.RefreshVideoTask task){
        this.task = task;
    }
    final ProfileVideoActivity.RefreshVideoTask task;
}
