/*
 * Sends the want flag for the owner's product to the server. The token stored under "accountId"
 * and the uid are read from the account store when the task runs, not when it is created.
 */
package com.garrofen.mocha.image;

import com.garrofen.mocha.net.MochaApi;

final class WantUpdateTask implements Runnable {
    final ProductActions owner;
    final boolean wanted;

    WantUpdateTask(ProductActions pa, boolean w) {
        owner = pa;
        wanted = w;
    }

    @Override
    public final void run() {
        String authToken = owner.accountStore.getString("accountId");
        int accountId = owner.accountStore.getUid();
        MochaApi.setProductWant(owner.productId, wanted, accountId, authToken);
    }
}
