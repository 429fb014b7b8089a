/*
 * Defers activity.showBill until run is called; the bill is fixed when the runnable is created.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.model.coin.MochaBillModel;

final class BillShowRunnable implements Runnable {
    final PostDetailsFloorActivity activity;
    final MochaBillModel bill;

    BillShowRunnable(PostDetailsFloorActivity activity, MochaBillModel bill) {
        this.activity = activity;
        this.bill = bill;
    }
    @Override
    public final void run() {
        this.activity.gainCoins(this.bill);
    }
}
