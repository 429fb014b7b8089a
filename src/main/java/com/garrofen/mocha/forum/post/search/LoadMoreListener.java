/*
 * Feeds the list's pull gestures into requestVideos without the progress dialog.
 */
package com.garrofen.mocha.forum.post.search;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class LoadMoreListener implements OnRefreshListener {
    final ChooseSearchVideo activity;

    LoadMoreListener(ChooseSearchVideo chooseSearchVideo) {
        activity = chooseSearchVideo;
    }

    @Override
    public final void onRefresh() {
        // loadingMore stays false, so the task reloads from index 0 and replaces the list.
        activity.requestVideos(false);
    }

    @Override
    public final void onLoadMore() {
        // Must be set before the request, since the task reads it to pick the start index and
        // whether to append.
        activity.loadingMore = true;
        activity.requestVideos(false);
    }
}
