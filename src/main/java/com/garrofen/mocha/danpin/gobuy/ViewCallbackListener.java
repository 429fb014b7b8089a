/*
 * Refresh callback for BuyProDetails: a refresh calls reload, and load-more requests do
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
		details.reload();
	}

	@Override
	public final void onLoadMore() {

	}
}
