/*
 * Opens the coin rankings.
 */
package com.garrofen.mocha.coin;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.coin.rank.RankActivity;

final class RankClickListener implements View.OnClickListener {
  final MyCoinsActivity activity;

  RankClickListener(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    // Starts the ranking screen with the activity as context, in the activity's task; the clicked
    // view is not used.
    activity.startActivity(new Intent(activity, RankActivity.class));
  }
}
