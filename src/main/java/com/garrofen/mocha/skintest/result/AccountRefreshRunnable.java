/*
 * Sends the list's product id and the stored flag, with the user's uid and account id, to
 * MochaApi.setProductWant.
 */
package com.garrofen.mocha.skintest.result;

import com.garrofen.mocha.net.MochaApi;

final class AccountRefreshRunnable implements Runnable {
    final SkinResultList list;
    final boolean refreshing;

    AccountRefreshRunnable(SkinResultList list,boolean refreshing) {
        this.list = list;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        // The uid and account id are read when run executes, not when the runnable is built.
        String accountId = list.prefs.getString("accountId");
        int uid = list.prefs.getUid();
        MochaApi.setProductWant(list.productId, refreshing, uid, accountId);
    }
}
