/*
 * Ends the list's loading state after a load: with mLoadMore set it clears the flag and stops
 * load-more, otherwise it stops refresh, so the next refresh starts clean.
 */
package com.garrofen.mocha.youpin;

// 加载结束后收起加载更多或下拉刷新
final class FollowLoadRunnable implements Runnable {

    final YPFollowFragment.LoadVideoListTask callback;

    FollowLoadRunnable(YPFollowFragment.LoadVideoListTask callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.fragment.mLoadMore) {
            callback.fragment.mLoadMore = false;
            callback.fragment.mListView.stopLoadMore();
        } else {
            callback.fragment.mListView.stopRefresh();
        }
    }
}
