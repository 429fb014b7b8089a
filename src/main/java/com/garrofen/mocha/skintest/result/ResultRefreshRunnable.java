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
        String s = list.prefs.getString("accountId");
        int i = list.prefs.getUid();
        MochaApi.markProductUsed(list.productId, false, i,
                s, 0);
    }
}
