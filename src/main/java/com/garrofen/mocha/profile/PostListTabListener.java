/*
 * Handles the post list title bar. The back button closes the activity, and the three tabs switch
 * the activity between its publish, collect and related lists by setting listType. The publish
 * list is only redisplayed. The collect and related lists are created empty and fetched on first
 * selection, then redisplayed from memory afterwards. listType is set before loadPosts or
 * loadButtonState runs, since the loaders and the load listeners branch on it.
 */
package com.garrofen.mocha.profile;

import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.view.TitleTabBar;

import java.util.ArrayList;

/**
 * 顶部title bar tab listener
 *
 */
final class PostListTabListener implements TitleTabBar.TitleTabBarListener {

    final ProfilePostListActivity activity;

    PostListTabListener(ProfilePostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    /**
     * The right text has no action here.
     */
    @Override
    public final void onRightTextClick() {

    }

    @Override
    public final void onLeftTab() {
        //发出列表
        activity.listType = "publish";
        activity.loadButtonState(activity.publishList);
    }

    @Override
    public final void onCenterTab() {
        //收藏列表
        activity.listType = "collect";
        // Null marks a list never loaded; assigning an empty list first makes later taps take the
        // else branch and reuse the held data instead of fetching again.
        if(activity.collectList == null) {
            activity.collectList = new ArrayList<PostListModel>();
            activity.loadPosts(true);
        } else {
            activity.loadButtonState(activity.collectList);
        }
    }

    @Override
    public final void onRightTab() {
        //相关列表
        activity.listType = "related";
        if(activity.relatedList == null) {
            activity.relatedList = new ArrayList<PostListModel>();
            activity.loadPosts(true);
        } else {
            activity.loadButtonState(activity.relatedList);
        }
    }
}
