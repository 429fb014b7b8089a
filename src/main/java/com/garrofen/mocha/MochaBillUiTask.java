/*
 * Runs on the ui thread after a successful sync and passes the synced bill to home's updateCoin,
 * reaching home through the sync task that created it.
 */
package com.garrofen.mocha;

import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;

/**
 * Update coins on ui thread.
 *
 */
final class MochaBillUiTask implements Runnable {
    final MochaBillSyncTask task;
    final UserMochaBillSyncModel model;

    MochaBillUiTask(MochaBillSyncTask task, UserMochaBillSyncModel model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public final void run() {
        task.home.updateCoin(model.mochaBill);
    }
}
