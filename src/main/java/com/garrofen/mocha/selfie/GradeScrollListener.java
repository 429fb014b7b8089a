/*
 * Passes the first visible list row to the activity's back-to-top control on every scroll
 * callback. Scroll state changes are ignored. The activity's backTop must be set before scrolling
 * starts.
 */
package com.garrofen.mocha.selfie;

import android.widget.AbsListView;

final class GradeScrollListener implements AbsListView.OnScrollListener {

	final SelfieGradeActivity activity;
	GradeScrollListener(SelfieGradeActivity activity) {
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
