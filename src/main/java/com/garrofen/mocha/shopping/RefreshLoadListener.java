/*
 * Pull-to-refresh and load-more handler. Both clear firstPageLoad so that failures keep the
 * current content; refresh requests offset 0, and load more requests the current item count.
 */
package com.garrofen.mocha.shopping;

import android.app.Dialog;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class RefreshLoadListener implements OnRefreshListener {
	
	final ShoppingActivity activity;
	
	RefreshLoadListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.firstPageLoad = false;
		activity.new DataLoadTask(activity, new Dialog(activity)).execute(0);
	}

	@Override
	public void onLoadMore() {
		activity.firstPageLoad = false;
		activity.new DataLoadTask(activity, new Dialog(activity)).execute(activity.shoppingModel
				.getTopicItemList().size());
	}
}
