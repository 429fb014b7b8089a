/*
 * Reports the list's product to MochaApi.markProductUsed with the user's uid and account id,
 * always passing false and 0 as the other arguments.
 */
package com.garrofen.mocha.skintest.result;

import com.garrofen.mocha.net.MochaApi;

final class ResultRefreshRunnable implements Runnable {
    final SkinResultList list;

    ResultRefreshRunnable(SkinResultList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        String accountId = list.prefs.getString("accountId");
        int uid = list.prefs.getUid();
        MochaApi.markProductUsed(list.productId, false, uid,
                accountId, 0);
    }
}
