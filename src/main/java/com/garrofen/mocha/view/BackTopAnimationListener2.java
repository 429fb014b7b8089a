/*
 * Animation callback that marks the owning BackTop as animating when the animation starts, then
 * clears that flag and hides its button with GONE when it ends.
 */
package com.garrofen.mocha.view;

import android.view.View;
import android.view.animation.Animation;

final class BackTopAnimationListener2 implements Animation.AnimationListener {
	BackTopAnimationListener2(BackTop backTop) {
		this.backTop = backTop;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		backTop.animating = false;
		backTop.button.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		backTop.animating = true;
	}

	final BackTop backTop;
}
