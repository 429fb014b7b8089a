/*
 * Turns taps into first and second clicks. A first click calls onFirstClick and opens a 250 ms
 * window, and any click inside that window calls onSecondClick. resetTask, run through a handler
 * tied to the constructing thread's Looper, closes the window.
 */
package com.garrofen.mocha.utils;

import android.os.Handler;

public class VideoDoubleClick {
	public static interface VideoDoubleClickListener {
		public void onFirstClick();

		public void onSecondClick();
	}

	private Handler handler = new Handler();
	private boolean waitingSecondClick = false;
	private VideoDoubleClickListener listener;
	private Runnable resetTask;

	public VideoDoubleClick(VideoDoubleClickListener listener) {
		this.listener = listener;
	}

	public void handleClick() {
		if (resetTask == null) {
			resetTask = new Runnable() {

				@Override
				public void run() {
					waitingSecondClick = false;
				}
			};
		}

		if (waitingSecondClick) {
			// The flag is cleared only by the timer, so a third click inside the window also
			// counts as a second click.
			listener.onSecondClick();
		} else {
			waitingSecondClick = true;
			handler.postDelayed(resetTask, 250);
			listener.onFirstClick();
		}

	}
}
