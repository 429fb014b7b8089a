/*
 * Pull-list bridge: a refresh reloads the floors through refreshFloors, and a load-more request
 * calls loadFloorPage with false.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.forum.view.OnRefreshListener;

final class PostRefreshListener implements OnRefreshListener {
    final PostDetailsFloorActivity activity;

    PostRefreshListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onRefresh() {
        PostDetailsFloorActivity.reloadFloors(this.activity);
    }

    @Override
    public final void onLoadMore() {
        PostDetailsFloorActivity.loadMoreFloors(this.activity, false);
    }
}
