/*
 * Listener for the reward row's fade-out animation. When the fade ends, the row is set to GONE, so
 * it stops taking layout space once it has turned transparent.
 */
package com.garrofen.mocha.coin.taskdetails;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
	final TaskDetails taskDetails;

	HideAnimationListener(TaskDetails taskDetails) {
		this.taskDetails = taskDetails;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		this.taskDetails.rewardLayout.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
