/*
 * Runnable that, when run, reloads the order detail screen reached through the given
 * OrderDetailPayCallback.
 */
package com.garrofen.mocha.shopping.order;

final class RefreshRunnable implements Runnable {
	final OrderDetailPayCallback callback;
	RefreshRunnable(OrderDetailPayCallback callback) {
		this.callback = callback;
	}
	@Override
	public final void run() {
		callback.activity.loadOrderDetail();
	}
}
