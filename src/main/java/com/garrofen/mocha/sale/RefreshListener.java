/*
 * Connects the list's gestures to loading. A pull refresh reloads from row 0 without a dialog, and
 * load more requests from the current product count.
 */
package com.garrofen.mocha.sale;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
	
	final TodaySaleActivity activity;
	
	RefreshListener(TodaySaleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadProducts(false);
	}

	@Override
	public final void onLoadMore() {
		activity.new LoadMoreTask(activity.context).execute(activity.products.size());
	}

}
