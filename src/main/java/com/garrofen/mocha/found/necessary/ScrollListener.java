/*
 * Passes the list's first visible row index to NecessaryActivity's BackTop on every scroll event
 * and ignores changes of scroll state.
 */
package com.garrofen.mocha.found.necessary;

import android.widget.AbsListView;

final class ScrollListener implements AbsListView.OnScrollListener {

	private final NecessaryActivity activity;
	
	ScrollListener(NecessaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
		activity.backTop.setFirstVisibleItem(firstVisibleItem);
	}
}
