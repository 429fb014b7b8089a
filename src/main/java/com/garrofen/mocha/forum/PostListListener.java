/*
 * Connects the list view's refresh callbacks to the fragment: a refresh calls refreshList, and a
 * load-more request calls loadMorePostList.
 */
package com.garrofen.mocha.forum;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class PostListListener implements OnRefreshListener {

	final PostListFragment fragment;

	PostListListener(PostListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshList();
	}

	@Override
	public void onLoadMore() {
		fragment.loadMorePostList();
	}
}
