/*
 * Opens the profile screen of the floor's author when the avatar is tapped, using the adapter's
 * context.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class AvatarClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    final SubjectFloorPropertyModel floor;

    AvatarClickListener(PostFloorAdapter adapter, SubjectFloorPropertyModel floor) {
        this.adapter = adapter;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        NewProfileActivity.start(adapter.context, floor.getAuthorUserID());
    }
}
