/*
 * Refresh callback for BuyProDetails: a refresh calls refreshData, and load-more requests do
 * nothing because onLoadMore is empty.
 */
package com.garrofen.mocha.danpin.gobuy;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ViewCallbackListener implements OnRefreshListener {
	
	final BuyProDetails details;
	
	ViewCallbackListener(BuyProDetails details) {
		this.details = details;
	}

	@Override
	public final void onRefresh() {
		details.refreshData();
	}

	@Override
	public final void onLoadMore() {

	}
}
