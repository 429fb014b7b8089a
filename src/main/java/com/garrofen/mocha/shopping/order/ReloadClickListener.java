/*
 * Retry button handler on the detail screen; it starts a new load, and the bad-network layout is
 * hidden only when that load succeeds.
 */
package com.garrofen.mocha.shopping.order;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	ReloadClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loadOrderDetail();
	}
}
