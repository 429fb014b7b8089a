/*
 * Animation listener for the BackTop owner. It raises the owner's animating flag while an
 * animation runs, and makes the button visible when the animation ends.
 */
package com.garrofen.mocha.view;

import android.view.View;
import android.view.animation.Animation;

final class BackTopAnimationListener implements Animation.AnimationListener {
	final BackTop owner;
	
	BackTopAnimationListener(BackTop owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animating = false;
		// The button is made VISIBLE at the end of every animation this listener is attached to,
		// whatever that animation does.
		owner.button.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.animating = true;
	}
}
