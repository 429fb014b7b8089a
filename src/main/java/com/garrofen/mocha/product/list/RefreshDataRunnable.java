/*
 * Sends the refresh flag for the activity's clickedPid to MochaApi.setProductWant, using the
 * stored accountId as token along with the stored uid. clickedPid is read when run, not when
 * built.
 */
package com.garrofen.mocha.product.list;

import com.garrofen.mocha.net.MochaApi;

final class RefreshDataRunnable implements Runnable {
    final ProductListActivity activity;
    final boolean refresh;

    RefreshDataRunnable(ProductListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        String token = activity.prefs.getString("accountId");
        int uid = activity.prefs.getUid();
        MochaApi.setProductWant(activity.clickedPid, refresh, uid, token);
    }
}
