/*
 * Posted 300 ms after a load-more update, it ends the list view's load-more indicator if the list
 * view exists.
 */
package com.garrofen.mocha.subscribe.more;

final class LoadMoreRunnable implements Runnable {

	private final SubscribeMoreActivity.LoadMoreTask task;

	LoadMoreRunnable(SubscribeMoreActivity.LoadMoreTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.activity.listView != null) {
			task.activity.listView.stopLoadMore();
		}
	}
}
