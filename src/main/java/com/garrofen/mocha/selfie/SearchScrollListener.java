/*
 * Scroll listener for the search list that forwards only the first visible row index to the
 * activity's backTop view on every scroll; scroll state changes are ignored.
 */
package com.garrofen.mocha.selfie;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {

	final SelfieSearchActivity activity;
	
	SearchScrollListener(SelfieSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.backTop.setFirstVisibleItem(firstVisibleItem);		
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
