/*
 * Connects the picture-mode list's callbacks to the fragment: a pull-to-refresh reloads the first
 * page, and a load-more request fetches the next page.
 */
package com.garrofen.mocha.forum;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class PicModeListViewListener implements OnRefreshListener {
    final PostListPicModeFragment fragment;

    PicModeListViewListener(PostListPicModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshList();
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadMorePicPostList();
    }
}
