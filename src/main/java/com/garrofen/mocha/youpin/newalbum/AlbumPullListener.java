/*
 * Pull-to-refresh calls refreshList directly. Load-more first sets mLoadMore, which makes the
 * fetch start at the current list size.
 */
package com.garrofen.mocha.youpin.newalbum;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class AlbumPullListener implements OnRefreshListener {
	final AlbumListActivity activity;

	AlbumPullListener(AlbumListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		activity.refreshList();
	}

	@Override
	public final void onLoadMore() {
		activity.mLoadMore = true;
		activity.refreshList();
	}
}
