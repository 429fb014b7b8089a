/*
 * Retry handler for the order list: it hides the bad-network view, then asks MyOrderActivity to
 * load the orders again.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;

final class MyOrderRetryListener implements View.OnClickListener {
	final MyOrderActivity activity;
	MyOrderRetryListener(MyOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.badNetworkView.setVisibility(View.GONE);
		activity.loadOrders();
	}
}
