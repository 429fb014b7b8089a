/*
 * Captures a bill in a Runnable so that album.gainCoins receives it when the task is run, not when
 * the task is created.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.model.coin.MochaBillModel;

final class ShowBillTask implements Runnable {
    final MochaBillModel bill;
    final NewAlbum album;

    ShowBillTask(NewAlbum album, MochaBillModel bill) {
        this.album = album;
        this.bill = bill;
    }

    @Override
    public final void run() {
        album.gainCoins(bill);
    }
}
