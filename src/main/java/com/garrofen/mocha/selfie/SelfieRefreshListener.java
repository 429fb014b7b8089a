/*
 * Pull-to-refresh handler for the topic list: refresh reloads and load-more fetches further items,
 * both for the current targetTopic id.
 */
package com.garrofen.mocha.selfie;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class SelfieRefreshListener implements OnRefreshListener {

	final SelfieActivity activity;
	
	SelfieRefreshListener(SelfieActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		SelfieActivity.reloadTopic(this.activity, this.activity.targetTopic.getId());
	}

	@Override
	public final void onLoadMore() {
		SelfieActivity.loadMore(this.activity, this.activity.targetTopic.getId());		
	}

}
