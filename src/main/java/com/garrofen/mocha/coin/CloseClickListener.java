/*
 * Closes the coin screen when the attached view is clicked.
 */
package com.garrofen.mocha.coin;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final MyCoinsActivity activity;
  CloseClickListener(MyCoinsActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View v) {
    activity.finish();
  }
}
