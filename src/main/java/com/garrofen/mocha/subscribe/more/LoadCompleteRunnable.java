/*
 * Posted 300 ms after a page load updates, it ends the list view's refresh indicator if the list
 * view exists.
 */
package com.garrofen.mocha.subscribe.more;

final class LoadCompleteRunnable implements Runnable {

	private final SubscribeMoreActivity.LoadPageTask task;

	LoadCompleteRunnable(SubscribeMoreActivity.LoadPageTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.activity.listView != null) {
			task.activity.listView.stopRefresh();
		}
	}
}
