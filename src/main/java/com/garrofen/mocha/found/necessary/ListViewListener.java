/*
 * Connects the list's pull and load-more gestures to NecessaryActivity. Refresh reloads from
 * offset 0 without the blocking dialog, while load-more fetches from the current item count.
 */
package com.garrofen.mocha.found.necessary;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class ListViewListener implements OnRefreshListener {

	private final NecessaryActivity activity;

	ListViewListener(NecessaryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		activity.showLoading(false);
	}

	@Override
	public final void onLoadMore() {
		// The offset is the number of loaded items; for example, 9 items give offset 9, and a null
		// list gives 0.
		activity.new LoadMoreTask(activity.context).execute(activity.apps == null ? 0 : activity.apps.size());
	}
}
