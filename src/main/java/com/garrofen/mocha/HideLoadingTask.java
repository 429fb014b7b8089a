/*
 * Can run on any thread, because it only forwards to HideLoadingUiTask through runOnUiThread, and
 * that task is what touches the loading views.
 */
package com.garrofen.mocha;

/**
 * Hide the loading views on the ui thread.
 *
 */
final class HideLoadingTask implements Runnable {
    final Home home;

    HideLoadingTask(Home home) {
        this.home = home;
    }

    @Override
    public final void run() {
        this.home.runOnUiThread(new HideLoadingUiTask(this));
    }
}
