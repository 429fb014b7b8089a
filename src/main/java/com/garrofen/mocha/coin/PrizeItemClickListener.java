/*
 * A tap on a prize card opens the prize's details. The card's id is its position in the adapter.
 */
package com.garrofen.mocha.coin;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.coin.taskdetails.RewardDetails;

final class PrizeItemClickListener implements View.OnClickListener {
  final RewardListAdapter adapter;

  PrizeItemClickListener(RewardListAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onClick(View v) {
    Intent intent = new Intent(v.getContext(), RewardDetails.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("pId", adapter.prizes.get(v.getId()).getId());
    v.getContext().startActivity(intent);
  }
}
