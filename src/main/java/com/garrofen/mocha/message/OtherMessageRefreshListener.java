/*
 * Maps pull-to-refresh to refreshMessages and load-more to loadMoreMessages on the activity.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class OtherMessageRefreshListener implements OnRefreshListener {
	private final OtherMessageActivity activity;

	OtherMessageRefreshListener(OtherMessageActivity otherMessageActivity) {
		activity = otherMessageActivity;
	}

	@Override
	public void onRefresh() {
		activity.refreshMessages();
	}

	@Override
	public void onLoadMore() {
		activity.loadMoreMessages();
	}
}
