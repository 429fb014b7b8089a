/*
 * Posted 300 ms after a first-page request. Stops the pull-to-refresh indicator of the task's
 * activity if its list exists.
 */
package com.garrofen.mocha.profile.video;

final class RefreshRunnable implements Runnable{

    public final void run()
    {
        if(task.outer.listView != null)
            task.outer.listView.stopRefresh();
    }

    RefreshRunnable(ProfileVideoActivity.VideoLoadTask loadtask){
        task = loadtask;
    }
    final ProfileVideoActivity.VideoLoadTask task;
}
