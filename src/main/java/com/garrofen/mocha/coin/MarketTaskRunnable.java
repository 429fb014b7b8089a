/*
 * Runs on a background thread after the app's market page was opened for the rating task: reports
 * the rating to the server and shows the coins it grants on the UI thread.
 */
package com.garrofen.mocha.coin;

import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;
import com.garrofen.mocha.web.WebServiceHelper;

final class MarketTaskRunnable implements Runnable {
  final MyCoinsActivity activity;

  MarketTaskRunnable(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void run() {
    final UserMochaBillSyncModel model = WebServiceHelper.syncMochaBill("APP_MALL_SCORE", "0", 0);
    if (model != null && model.mochaBill != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          activity.gainCoins(model.mochaBill);
        }
      });
    }
  }
}
