/*
 * Loads the next page when scrolling stops at the end of the list. onScroll records
 * firstVisibleItem plus visibleItemCount minus 2, and the idle state compares that with the
 * current adapter's count. No load starts while listEmpty is set.
 */
package com.garrofen.mocha.product.details;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final ProductDetailsActivity activity;
	private int lastVisibleIndex;
	
	LoadMoreScrollListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, first 10 and visible 7 give 15; with 15 comments in the adapter and
		// pageIndex 1, loadMoreComments runs.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 2;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.listEmpty) {
			return;
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (activity.pageIndex == 1) {
				if (lastVisibleIndex == activity.commentAdapter.getCount()) {
					activity.loadMoreComments();
				}
			} else {
				// Posts need pageIndex 2 and a non-null postAdapter; then the post list is passed
				// to loadMorePosts.
				if (activity.pageIndex == 2 && activity.postAdapter != null) {
					if (lastVisibleIndex == activity.postAdapter.getCount()) {
						ProductDetailsActivity.loadMorePosts(activity, activity.postList);
					}
				}
			}
		}
	}

}
