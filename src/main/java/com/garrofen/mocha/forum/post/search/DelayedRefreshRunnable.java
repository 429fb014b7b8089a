/*
 * Stops the list's refresh or load-more indicator when SearchVideoTask schedules it, choosing
 * which one from the activity's loadingMore flag.
 */
package com.garrofen.mocha.forum.post.search;

final class DelayedRefreshRunnable implements Runnable {
    final ChooseSearchVideo.SearchVideoTask searchVideoTask;

    // 请求结束后停止列表的加载更多或刷新状态
    DelayedRefreshRunnable(ChooseSearchVideo.SearchVideoTask task) {
        searchVideoTask = task;
    }

    @Override
    public final void run() {
        if(searchVideoTask.activity.loadingMore)
        {
            // Clearing the flag here means the next request starts from index 0 unless load more
            // sets it again.
            searchVideoTask.activity.loadingMore = false;
            searchVideoTask.activity.listView.stopLoadMore();
            return;
        } else
        {
            searchVideoTask.activity.listView.stopRefresh();
            return;
        }
    }
}
