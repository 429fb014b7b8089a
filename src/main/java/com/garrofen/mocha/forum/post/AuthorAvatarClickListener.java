/*
 * Opens the profile screen for the floor author's user id when the avatar is tapped. It behaves
 * the same as the nickname handler and makes no listener or login check.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * 头像点击事件
 */
final class AuthorAvatarClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;
    final PostFloorModel floor;


    AuthorAvatarClickListener(PostFloorAdapter holder,
            PostFloorModel floor) {
        this.holder = holder;
        this.floor = floor;
    }

    @Override
    public final void onClick(View v) {
        NewProfileActivity.start(holder.context,
                floor.getAuthorUserID());
    }

}
