/*
 * Runs on the UI thread once UnreadCountLoader has stored the count, and refreshes the activity
 * title.
 */
package com.garrofen.mocha.message;

final class UnreadCountUpdater implements Runnable {

    final UnreadCountLoader task;

    UnreadCountUpdater(UnreadCountLoader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.updateTitle();
    }
}
