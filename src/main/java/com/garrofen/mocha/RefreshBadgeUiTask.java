/*
 * The ui-thread step posted by RefreshBadgeTask. It reaches home through that task and calls
 * showNewcomerGuide there.
 */
package com.garrofen.mocha;

/**
 * Show the newcomer guide on the ui thread.
 *
 */
final class RefreshBadgeUiTask implements Runnable {
    final RefreshBadgeTask task;

    RefreshBadgeUiTask(RefreshBadgeTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.home.showNewcomerGuide();
    }
}
