/*
 * Runs 400 ms after ScrollToBottomTask starts its scroll. It zeroes the adapter's hideLastDivider
 * field and notifies the adapter.
 */
package com.garrofen.mocha.youpin.newalbum;

final class ResetAdapterTask implements Runnable {
    final ScrollToBottomTask task;

    ResetAdapterTask(ScrollToBottomTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.album.adapter.hideLastDivider = 0;
        task.album.adapter.notifyDataSetChanged();
    }
}
