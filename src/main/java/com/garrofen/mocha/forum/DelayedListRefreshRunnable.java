/*
 * Posted 300 ms after a first-page load finishes, it ends the pull-to-refresh state of the owning
 * PostListFragment's list.
 */
package com.garrofen.mocha.forum;

final class DelayedListRefreshRunnable implements Runnable {
    final PostListFragment.LoadSectionInfoTask loadTask;

    DelayedListRefreshRunnable(PostListFragment.LoadSectionInfoTask loadSectionInfoTask) {
        this.loadTask = loadSectionInfoTask;
    }

    @Override
    public final void run() {
        this.loadTask.fragment.mListView.stopRefresh();
    }
}
