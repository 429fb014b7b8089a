/*
 * Pull-to-refresh reloads the message center through refreshData; load-more does nothing.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class MessageCenterRefreshListener implements OnRefreshListener {
	private final MessageCenterActivity activity;

	MessageCenterRefreshListener(MessageCenterActivity messageCenterActivity) {
		activity = messageCenterActivity;
	}

	@Override
	public void onRefresh() {
		activity.refreshData();
	}

	@Override
	public void onLoadMore() {
	}
}
