/*
 * Opens the profile of the user bound to the tapped avatar by passing that user's id and the
 * adapter's context to NewProfileActivity.start.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class AvatarClickListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final UserFollowListModel model;

    AvatarClickListener(FollowAdapter followAdapter, UserFollowListModel user) {
        adapter = followAdapter;
        model = user;
    }

    final public void onClick(View view) {
        NewProfileActivity.start(adapter.context, model.getUId());
    }
}
