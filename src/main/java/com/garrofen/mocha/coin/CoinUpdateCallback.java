/*
 * Share results for the coin screen. A finished share unlocks the prize that was waiting for it
 * (pendingPrize) and asks to confirm its exchange; coins granted for a share are added to the
 * shown balance.
 */
package com.garrofen.mocha.coin;

import com.garrofen.mocha.abs.BaseCoinActivity;

final class CoinUpdateCallback implements BaseCoinActivity.ShareListener {
  final MyCoinsActivity activity;

  CoinUpdateCallback(MyCoinsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onShared() {
    if (activity.pendingPrize != null) {
      activity.selectedPrize = activity.pendingPrize;
      activity.pendingPrize = null;
      activity.showDialog(10086);
    }
  }

  @Override
  public final void onSharedReward(int coins) {
    if (activity.exchangeList != null) {
      activity.exchangeList.mochaValue += coins;
      activity.setCoinCount(activity.exchangeList.getMochaValue());
    }
  }
}
