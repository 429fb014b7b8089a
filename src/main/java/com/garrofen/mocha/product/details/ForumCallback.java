/*
 * Pull-to-refresh callback: a refresh reloads the product details, while load-more fetches
 * comments for the activity's current tabType.
 */
package com.garrofen.mocha.product.details;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ForumCallback implements OnRefreshListener {

	final NewProductDetailsActivity activity;
	
	ForumCallback(NewProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.loadProductDetails(false);
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreComments(activity.tabType);
	}
	
}
