/*
 * Button of dialog 10087 that ends the exchange: the selected prize is cleared.
 */
package com.garrofen.mocha.coin;

import android.content.DialogInterface;

final class ExchangeCompleteListener implements DialogInterface.OnClickListener {
  final MyCoinsActivity activity;

  ExchangeCompleteListener(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    activity.selectedPrize = null;
  }
}
