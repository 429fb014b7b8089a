/*
 * Button of dialog 10086 that ends the exchange: the selected prize is cleared.
 */
package com.garrofen.mocha.coin;

import android.content.DialogInterface;

final class ExchangeCancelListener implements DialogInterface.OnClickListener {
  final MyCoinsActivity activity;

  ExchangeCancelListener(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    activity.selectedPrize = null;
  }
}
