/*
 * Passes the user list's refresh and load-more events on to SearchUserFragment.refreshList.
 * Load-more sets mLoadMore first, and UserRefreshRunnable clears it after the request.
 */
package com.garrofen.mocha.search;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class UserLoadListener implements OnRefreshListener {
	final SearchUserFragment userFragment;

	UserLoadListener(SearchUserFragment fragment) {
		this.userFragment = fragment;
	}

	@Override
	public final void onRefresh() {
		this.userFragment.refreshList();
	}

	@Override
	public final void onLoadMore() {
		this.userFragment.mLoadMore = true;
		this.userFragment.refreshList();
	}
}
