/*
 * Animation listener for CoinView's fade-out that keeps a reference to the view and reacts to no
 * animation event.
 */
package com.garrofen.mocha.coin;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {
  final CoinView reasonOwner;

  EmptyAnimationListener(CoinView reasonOwner) {
    this.reasonOwner = reasonOwner;
  }

  public final void onAnimationEnd(Animation animation) {
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationStart(Animation animation) {
  }
}
