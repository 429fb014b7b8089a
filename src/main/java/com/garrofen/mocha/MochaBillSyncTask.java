/*
 * Requests a mocha bill sync for one share type and platform, using the account id and uid from
 * home's prefs. It then hands the synced model to MochaBillUiTask through runOnUiThread, so the
 * coin display changes on the ui thread.
 */
package com.garrofen.mocha;

import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;
import com.garrofen.mocha.net.MochaApi;

/**
 * Sync the mocha bill for the share type and platform, then update home on the ui thread.
 *
 */
final class MochaBillSyncTask implements Runnable {
    final Home home;
    final String shareType;
    final String sharePlatform;

    MochaBillSyncTask(Home home, String shareType, String sharePlatform) {
        this.home = home;
        this.shareType = shareType;
        this.sharePlatform = sharePlatform;
    }

    @Override
    public final void run() {
        // Nothing is sent while prefs are not loaded, and a null sync result skips the ui update
        // entirely.
        if (home.prefsHolder != null) {
            UserMochaBillSyncModel billSyncModel = MochaApi.syncMochaBill(shareType, sharePlatform,
                    home.prefsHolder.getString("accountId"),
                    home.prefsHolder.getUid(),
                    0);

            if (billSyncModel != null) {
                try {
                    // Blocks the calling thread for one second, so this must not run on the ui
                    // thread. An interrupt only prints the trace, and the update is still posted
                    // afterwards.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                home.runOnUiThread(new MochaBillUiTask(this, billSyncModel));
            }
        }
    }
}
