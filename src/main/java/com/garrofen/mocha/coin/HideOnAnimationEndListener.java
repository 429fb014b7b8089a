/*
 * When the fade-out ends, posts hiding the panel to its message queue instead of hiding it inside
 * the callback.
 */
package com.garrofen.mocha.coin;

import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
  final CoinView view;

  HideOnAnimationEndListener(CoinView view) {
    this.view = view;
  }

  public final void onAnimationEnd(Animation animation) {
    this.view.reasonLayout.post(new HideViewRunnable(this.view));
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationStart(Animation animation) {
  }
}
