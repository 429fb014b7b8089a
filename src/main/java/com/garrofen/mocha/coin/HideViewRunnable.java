/*
 * Sets the reason panel to GONE after the fade-out finishes.
 */
package com.garrofen.mocha.coin;

import android.view.View;

final class HideViewRunnable implements Runnable {
  final CoinView view;

  HideViewRunnable(CoinView view) {
    this.view = view;
  }

  public final void run() {
    this.view.reasonLayout.setVisibility(View.GONE);
  }
}
