/*
 * Starts the fade-out set on the reason panel; it needs the set built first.
 */
package com.garrofen.mocha.coin;

final class StartFadeRunnable implements Runnable {
  final CoinAnimationEndListener listener;

  StartFadeRunnable(CoinAnimationEndListener listener) {
    this.listener = listener;
  }

  public final void run() {
    this.listener.view.reasonLayout.startAnimation(this.listener.view.fadeOutSet);
  }
}
