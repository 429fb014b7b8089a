/*
 * Reloads the level data when run; SlideOutEndListener posts it after the coin bill has been
 * shown.
 */
package com.garrofen.mocha.bonus;

final class RetryRunnable implements Runnable {
    final UpgradeActivity activity;

    RetryRunnable(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadWelfare();
    }
}
