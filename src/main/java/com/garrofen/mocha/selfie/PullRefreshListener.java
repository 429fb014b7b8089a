/*
 * Pull-to-refresh handler for the search screen: a refresh reruns search with the activity's
 * stored keyword, passing false, and load-more does nothing.
 */
package com.garrofen.mocha.selfie;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {

	final SelfieSearchActivity activity;
	
	PullRefreshListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		this.activity.search(this.activity.keyword, false);	
	}
	
	@Override
	public final void onLoadMore() {
		
	}


}
