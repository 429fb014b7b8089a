/*
 * Scroll listener for the topic list that passes the first visible row index to the activity's
 * backTop view on every scroll; state changes are ignored.
 */
package com.garrofen.mocha.selfie;

import android.widget.AbsListView;

final class SelfieScrollListener implements AbsListView.OnScrollListener {

	final SelfieActivity activity;

	SelfieScrollListener(SelfieActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.activity.backTop.setFirstVisibleItem(firstVisibleItem);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
