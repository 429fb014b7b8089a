/*
 * Turns list gestures into loads: pull-to-refresh reloads without the dialog, and load-more passes
 * the current item count, for example 9 after a first page of 9 items.
 */
package com.garrofen.mocha.danpin.freetry;

import com.garrofen.mocha.forum.view.OnRefreshListener;

/**
 * RefreshListView listener
 */
final class RefreshListener implements OnRefreshListener {
	final FreeTryActivity activity;

	RefreshListener(FreeTryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadData(false);
	}

	@Override
	public final void onLoadMore() {
		activity.loadMore(activity.models.size());
	}
}
