/*
 * After the reason panel slides in, plays the coin sound if one was loaded. It then builds the 400
 * ms fade-out set once and reuses it, and after two seconds starts the fade-out on the panel. The
 * set's end listener later hides the panel.
 */
package com.garrofen.mocha.coin;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

// 滑入结束后播放音效, 并准备淡出动画
final class CoinAnimationEndListener implements Animation.AnimationListener {
  final CoinView view;

  CoinAnimationEndListener(CoinView view) {
    this.view = view;
  }

  public final void onAnimationEnd(Animation animation) {
    if(view.coinSound != null){
      view.coinSound.start();
    }
    if (view.fadeOutSet == null) {
      view.fadeOutSet = new AnimationSet(true);
      AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
      view.fadeOutSet.addAnimation(alphaAnim);
      view.fadeOutSet.setDuration(400L);
      view.fadeOutSet.setAnimationListener(new HideOnAnimationEndListener(view));
    }
    // 两秒后开始逐步隐藏透明奖励view
    view.reasonLayout.postDelayed(new StartFadeRunnable(this), 2000);
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationStart(Animation animation) {
  }
}
