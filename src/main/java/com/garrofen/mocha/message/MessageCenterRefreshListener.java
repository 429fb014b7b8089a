/*
 * Pull-to-refresh reloads the message center through refreshData; load-more does nothing.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class MessageCenterRefreshListener implements OnRefreshListener {
	private final MessageCenterFragment activity;

	MessageCenterRefreshListener(MessageCenterFragment messageCenterActivity) {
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
