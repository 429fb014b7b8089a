/*
 * LoadInfoTask.onPreUpdate posts this runnable. It stops the list's refreshing state, and skips
 * the call if listView is not set.
 */
package com.garrofen.mocha.subscribe;

final class DelayedLoadRunnable implements Runnable {
    final SubscribeMainActivity.LoadInfoTask loader;

    DelayedLoadRunnable(SubscribeMainActivity.LoadInfoTask loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        if (loader.activity.listView != null)
            loader.activity.listView.stopRefresh();
    }
}
