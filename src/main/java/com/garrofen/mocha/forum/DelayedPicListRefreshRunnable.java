/*
 * Posted 300 ms after a picture-mode first-page load, it ends the list's refresh state and then
 * gives focus to the section's tag list.
 */
package com.garrofen.mocha.forum;

final class DelayedPicListRefreshRunnable implements Runnable {
    final PostListPicModeFragment.LoadPicSectionInfoTask loadTask;

    DelayedPicListRefreshRunnable(PostListPicModeFragment.LoadPicSectionInfoTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void run() {
        this.loadTask.fragment.mPicModeListView.stopRefresh();
        this.loadTask.fragment.mTagListView.requestFocus();
    }
}
