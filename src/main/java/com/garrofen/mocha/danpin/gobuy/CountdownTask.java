/*
 * Timer task that runs on the timer's thread and only posts a CountdownRunnable to the screen's
 * handler, so the label update runs on that handler's thread.
 */
package com.garrofen.mocha.danpin.gobuy;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	
	final BuyProDetails details;

	CountdownTask(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void run() {
		details.handler.post(new CountdownRunnable(this));
	}
}
