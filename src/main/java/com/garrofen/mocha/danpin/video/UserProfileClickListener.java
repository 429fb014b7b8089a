/*
 * Opens the personal profile page of a user attached to a floor, using the adapter's context and
 * the user model's uid; every tap is handled the same way, whichever view was tapped.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.model.danpin.details.reply.UserVideoFloorModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * : 跳转到用户的个人主页的监听事件
 *
 */
final class UserProfileClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;
    final UserVideoFloorModel user;

    UserProfileClickListener(FloorReplyAdapter adapter, UserVideoFloorModel user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {

        NewProfileActivity.start(adapter.context, user.getUid());
    }
}
