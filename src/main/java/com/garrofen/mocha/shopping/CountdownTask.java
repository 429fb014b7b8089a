/*
 * Timer tick that posts CountdownRunnable to the activity's handler, moving the view update off
 * the Timer thread.
 */
package com.garrofen.mocha.shopping;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final ShoppingActivity activity;
	
	CountdownTask(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new CountdownRunnable(this));
	}
}
