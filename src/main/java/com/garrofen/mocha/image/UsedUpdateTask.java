/*
 * Clears the used mark for the owner's product on the server by passing false and a trailing 0.
 * The token and uid are read from the account store when the task runs.
 */
package com.garrofen.mocha.image;

import com.garrofen.mocha.net.MochaApi;

final class UsedUpdateTask implements Runnable {
    final ProductActions owner;

    UsedUpdateTask(ProductActions pa) {
        owner = pa;
    }

    @Override
    public final void run() {
        String authToken = owner.accountStore.getString("accountId");
        int accountId = owner.accountStore.getUid();
        MochaApi.markProductUsed(owner.productId, false, accountId, authToken, 0);
    }
}
