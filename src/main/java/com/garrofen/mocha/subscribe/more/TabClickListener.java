/*
 * Handles the title bar. Back finishes the activity, and the right text opens a forum post whose
 * id comes from an online config parameter. The two tabs set tabType and show that tab's list. A
 * tab with a cached list gets a fresh adapter and the same load-more and empty-tip rules
 * LoadPageTask applies; a tab never loaded calls loadPage instead.
 */
package com.garrofen.mocha.subscribe.more;

import android.text.TextUtils;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.forum.post.PostDetailsActivity;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.view.TitleTabBar;

import java.util.List;

final class TabClickListener implements TitleTabBar.TitleTabBarListener {

	private final SubscribeMoreActivity activity;

	TabClickListener(SubscribeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRightTextClick() {
		String postId = MobclickAgent.getConfigParams(activity.context,
				"shenQingPostId");
		// The post is opened only when the parameter is set and is not "0".
		if (!TextUtils.isEmpty(postId) && !postId.equals("0")) {
			PostDetailsActivity.startPostById(activity.context,
					Integer.parseInt(postId));
		}
	}

	@Override
	public final void onRightTab() {
		TCAgent.onEvent(activity.context, "订阅更多页-订阅更多小编tab点击数");
		// tabType is set before loadPage, so LoadPageTask stores the result in hotList.
		activity.tabType = 2;
		if (activity.hotList != null) {
			List<SubscribeRecommendModel> listCache = activity.hotList;

			// This follows the rule used after a load: fewer than 10 items disables load-more.
			if (listCache == null || listCache.size() < 10) {
				activity.listView.setCanLoadMore(false);
			} else {
				activity.listView.setCanLoadMore(true);
			}

			if (listCache == null || listCache.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}

			activity.adapter = new SubscribeRecommendAdapter(activity.context, listCache, new ItemActionListener(activity));
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.loadPage(true, activity.tabType);
		}
	}

	@Override
	public final void onLeftTab() {
		// tabType is set first, so a fetch started below stores its result in recommendList.
		activity.tabType = 1;
		if (activity.recommendList != null) {
			List<SubscribeRecommendModel> listCache = activity.recommendList;

			if (listCache == null || listCache.size() < 10) {
				activity.listView.setCanLoadMore(false);
			} else {
				activity.listView.setCanLoadMore(true);
			}

			if (listCache == null || listCache.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}

			activity.adapter = new SubscribeRecommendAdapter(activity.context, listCache, new ItemActionListener(activity));
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.loadPage(true, activity.tabType);
		}
	}

	@Override
	public final void onLeftClick() {
		activity.finish();
	}

	@Override
	public final void onCenterTab() {
	}
}
