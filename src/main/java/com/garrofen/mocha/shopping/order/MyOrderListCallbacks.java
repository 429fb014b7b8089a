/*
 * Connects the list's refresh listener to MyOrderActivity: onRefresh calls refresh, and onLoadMore
 * calls loadMore.
 */
package com.garrofen.mocha.shopping.order;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class MyOrderListCallbacks implements OnRefreshListener {
	final MyOrderActivity activity;
	MyOrderListCallbacks(MyOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		MyOrderActivity.refreshOrders(activity);
	}
	
	@Override
	public final void onLoadMore() {
		MyOrderActivity.loadMoreOrders(activity);
	}
}
