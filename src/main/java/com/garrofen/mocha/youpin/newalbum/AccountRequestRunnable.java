/*
 * Sends the floor-like request for one floor id, reading the token and accountId from the
 * adapter's login manager when it runs rather than when it is built.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.net.MochaApi;

final class AccountRequestRunnable implements Runnable {
  final PostFloorAdapter adapter;
  final int id;

  AccountRequestRunnable(PostFloorAdapter adapter, int id) {
    this.adapter = adapter;
    this.id = id;
  }

  @Override
  public final void run() {
    MochaApi.likeSubjectFloorById(adapter.loginManager.getToken(), adapter.loginManager.getString("accountId"), id);
  }
}
