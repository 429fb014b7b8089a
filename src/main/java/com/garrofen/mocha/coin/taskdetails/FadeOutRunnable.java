/*
 * Delayed step posted by DelayedFadeListener; it starts the activity's 300 ms fade-out on the
 * reward row, and the end of that fade hides the row.
 */
package com.garrofen.mocha.coin.taskdetails;

final class FadeOutRunnable implements Runnable {
	final DelayedFadeListener listener;

	FadeOutRunnable(DelayedFadeListener listener) {
		this.listener = listener;
	}

	public final void run() {
		this.listener.taskDetails.rewardLayout.startAnimation(this.listener.taskDetails.fadeOutAnimation);
	}
}
