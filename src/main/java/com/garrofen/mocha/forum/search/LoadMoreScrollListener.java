/*
 * Starts paging when the list comes to rest at its end. onScroll records the row total, and when
 * scrolling goes idle with the footer in view and no page loading, a LoadMoreTask starts at the
 * current tab's result count.
 */
package com.garrofen.mocha.forum.search;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final ForumSearchActivity activity;
	private int totalItemCount;

	LoadMoreScrollListener(ForumSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: 10 posts plus 1 footer give a total of 11; a last visible position of 10 is at
		// least 11 - 1, so the tail is reached.
		boolean scrollToTail = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& activity.listView.getLastVisiblePosition() >= totalItemCount
						- activity.listView.getFooterViewsCount();

		if (scrollToTail) {
			// load more
			int offset = 0;
			if (activity.postTab.isSelected()) {
				// Lists with fewer than ten items never page.
				if (activity.posts == null || activity.posts.size() == 0
						|| activity.posts.size() < 10)
					return;
				offset = activity.posts.size();
			} else {
				if (activity.users == null || activity.users.size() == 0
						|| activity.users.size() < 10)
					return;
				offset = activity.users.size();
			}
			if (activity.loadingFooter != null && !activity.loadingFooter.isLoading()) {
				activity.listView.setSelection(offset);
				activity.loadingFooter.setLoading(true);
				activity.new LoadMoreTask(activity.context).execute(
						activity.keyword, offset);
			}
		}
	}
}
