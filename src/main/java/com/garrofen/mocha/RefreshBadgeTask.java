/*
 * Despite its name, this only posts RefreshBadgeUiTask to the ui thread, and that task shows
 * home's newcomer guide.
 */
package com.garrofen.mocha;

/**
 * Post the newcomer guide to the ui thread.
 *
 */
final class RefreshBadgeTask implements Runnable {
    final Home home;

    RefreshBadgeTask(Home home) {
        this.home = home;
    }

    @Override
    public final void run() {
        home.runOnUiThread(new RefreshBadgeUiTask(this));
    }
}
