/*
 * Passes the remaining milliseconds, interval minus the time elapsed since startTime, to
 * updateCountdown. For example, interval 60000 with 15000 ms elapsed gives 45000, and the value
 * goes negative once the interval has passed.
 */
package com.garrofen.mocha.danpin.gobuy;

final class CountdownRunnable implements Runnable {
	
	final CountdownTask task;
	
	CountdownRunnable(CountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.details.updateCountdown(task.details.interval - (System.currentTimeMillis() - task.details.startTime));
	}
}
