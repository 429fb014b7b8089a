/*
 * The exchange button of one prize card: passes the card's position to the adapter's listener,
 * if one is set.
 */
package com.garrofen.mocha.coin;

import android.view.View;

final class ExchangeClickListener implements View.OnClickListener {
  final RewardListAdapter adapter;
  final int position;

  ExchangeClickListener(RewardListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v) {
    if (adapter.listener != null) {
      adapter.listener.onExchangeClick(position);
    }
  }
}
