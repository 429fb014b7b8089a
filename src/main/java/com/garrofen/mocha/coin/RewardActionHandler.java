/*
 * Handles the exchange and share buttons of the prize cards. Guests are sent to login. A prize
 * that needs a share first is kept as pendingPrize and shared; CoinUpdateCallback asks to confirm
 * its exchange once the share is done. Any other prize is selected and dialog 10086 asks to
 * confirm the exchange.
 */
package com.garrofen.mocha.coin;

import com.garrofen.mocha.model.coin.ProductPrizeModel;
import com.garrofen.mocha.module.login.Login;

final class RewardActionHandler implements RewardListAdapter.RewardActionListener {
  final MyCoinsActivity activity;

  RewardActionHandler(MyCoinsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onExchangeClick(int position) {
    if (!activity.coinStore.hasAccount()) {
      Login.startLoginPage(activity);
      return;
    }
    ProductPrizeModel prize = activity.prizes.get(position);
    activity.selectedIndex = position;
    if (prize.isShare()) {
      activity.selectedPrize = prize;
      activity.showDialog(10086);
    } else {
      activity.pendingPrize = prize;
      activity.sharePrize(prize.getId());
    }
  }

  @Override
  public final void onShareClick(int position) {
    activity.sharePrize(activity.prizes.get(position).getId());
  }
}
