/*
 * Follow button handler for a follow list row. A signed-out user is sent to Login and nothing else
 * changes; otherwise the button is first redrawn with the inverted follow state, then FollowTask
 * runs with the row's model and the adapter. The holder is the one bound with this model, so the
 * redraw lands on the view showing it.
 */
package com.garrofen.mocha.settings;

import android.view.View;

import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.c.FollowButtons;
import com.garrofen.mocha.c.FollowTask;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.session.AppPrefs;

/**
 * 
  * @ClassName: FollowButtonClickListener
  * 关注/取消关注的监听
 */
final class FollowButtonClickListener implements View.OnClickListener {
	final FollowManagerAdapter adapter;
	final FollowManagerAdapter.FollowViewHolder holder;
	final UserFollowListModel model;

	FollowButtonClickListener(FollowManagerAdapter adapter, FollowManagerAdapter.FollowViewHolder holder, UserFollowListModel model) {
		this.adapter = adapter;
		this.holder = holder;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		if (!AppPrefs.getInstance(adapter.context).hasAccount()) {
			Login.startLoginPage(adapter.context);  //未登录，获取登录页面
		} else {
			FollowButtons.applyInvertedFollowState(holder.followButton, model.getFollowType());
			new FollowTask(adapter.context, adapter).execute(model);  //关注业务实现设置
		}
	}
}
