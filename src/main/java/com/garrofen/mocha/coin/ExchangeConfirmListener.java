/*
 * Positive button of dialog 10086: exchanges the selected prize.
 */
package com.garrofen.mocha.coin;

import android.content.DialogInterface;

/**
 * Whichever dialog button this is attached to runs exchangePrize on the activity, ignoring which
 * button was pressed.
 */
final class ExchangeConfirmListener implements DialogInterface.OnClickListener {
  final MyCoinsActivity activity;

  ExchangeConfirmListener(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    activity.exchangePrize();
  }
}
