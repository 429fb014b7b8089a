/*
 * Avatar click handler for a follow list row: opens the profile page of the row's user through
 * NewProfileActivity with the adapter's context. It keeps the model it was built with, so the
 * adapter makes a new one on every bind.
 */
package com.garrofen.mocha.settings;

import android.view.View;

import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * 
  * @ClassName: FollowProfileClickListener
  * 点击头像跳转到个人页面
 */
final class FollowProfileClickListener implements View.OnClickListener {
	final FollowManagerAdapter adapter;
	final UserFollowListModel model;

	FollowProfileClickListener(FollowManagerAdapter adapter,UserFollowListModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		NewProfileActivity.start(adapter.context, model.getUId());  //跳转到个人页面
	}

}
