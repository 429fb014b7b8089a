/*
 * Timer task that saves MakePostActivity's current post as a draft each time it runs, on the
 * Timer's thread rather than the UI thread.
 */
package com.garrofen.mocha.forum.post;

import java.util.TimerTask;

final class AutoSaveTimerTask
        extends TimerTask {
    final MakePostActivity activity;

    AutoSaveTimerTask(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.saveDraft();
    }
}
