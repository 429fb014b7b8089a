/*
 * Listener for the reward row's slide-in animation. When the slide ends, a FadeOutRunnable is
 * posted on the row to run 2000 ms later, so the reward stays visible for two seconds before
 * fading.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.animation.Animation;

final class DelayedFadeListener implements Animation.AnimationListener {
	final TaskDetails taskDetails;

	DelayedFadeListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		this.taskDetails.rewardLayout.postDelayed(new FadeOutRunnable(this), 2000);
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
