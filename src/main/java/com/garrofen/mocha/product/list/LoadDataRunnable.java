/*
 * Calls MochaApi.markProductUsed for the activity's current clickedPid with false and 0. The token
 * comes from the stored accountId and the uid from prefs.
 */
package com.garrofen.mocha.product.list;

import com.garrofen.mocha.net.MochaApi;

final class LoadDataRunnable implements Runnable {
    final ProductListActivity activity;

    LoadDataRunnable(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String token = activity.prefs.getString("accountId");
        int uid = activity.prefs.getUid();
        MochaApi.markProductUsed(activity.clickedPid, false, uid, token, 0);
    }
}
