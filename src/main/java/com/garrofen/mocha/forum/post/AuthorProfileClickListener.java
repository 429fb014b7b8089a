/*
 * Opens the profile screen for the floor author's user id when the nickname is tapped, using the
 * adapter's context; no listener or login check is made first.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * 昵称点击事件
 */
final class AuthorProfileClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;
    final PostFloorModel floor;

    AuthorProfileClickListener(PostFloorAdapter holder,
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
