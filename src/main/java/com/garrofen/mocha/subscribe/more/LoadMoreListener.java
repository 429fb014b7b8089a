/*
 * Connects the list view's pull gestures to the activity. Refresh reloads the current tab from
 * offset 0 without showing the dialog, and load-more asks for the page that follows the items
 * already loaded.
 */
package com.garrofen.mocha.subscribe.more;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class LoadMoreListener implements OnRefreshListener {

	private final SubscribeMoreActivity activity;

	LoadMoreListener(SubscribeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadPage(false, activity.tabType);
	}

	@Override
	public final void onLoadMore() {
		// The skip count is the current tab's list size: 20 loaded items request from 20, and a
		// null list starts at 0.
		int numToskip = 0;
		if (activity.tabType == 1) {
			if (activity.recommendList != null) {
				numToskip = activity.recommendList.size();
			}
		} else {
			if (activity.hotList != null) {
				numToskip = activity.hotList.size();
			}
		}
		activity.new LoadMoreTask(activity.context).execute(numToskip,activity.tabType);
	}
}
