/*
 * Handles pull to refresh and load more for the post list by setting the activity's page field
 * before calling its loaders.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.forum.view.OnRefreshListener;

/**
 * 上啦，下拉加载帖子数据时调用
 *
 */
final class PostListLoadListener implements OnRefreshListener {

    final ProfilePostListActivity activity;

    PostListLoadListener(ProfilePostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // 刷新数据，page设置为0
        activity.page = 0;
        activity.loadPosts(false);
    }

    @Override
    public final void onLoadMore() {
        // page is an offset equal to the number of posts already held for the current listType;
        // for example, 20 loaded collect posts makes page 20, and a null list starts at 0. Any
        // type other than publish or collect uses the related list.
        if(activity.listType.equals("publish")) {
          activity.page = activity.publishList != null ? activity.publishList.size() : 0;
       } else if(activity.listType.equals("collect"))  {
           activity.page = activity.collectList != null ? activity.collectList.size() : 0;
       } else {
           activity.page = activity.relatedList != null ? activity.relatedList.size() : 0;
       }

        activity.loadMorePosts();
    }
}
