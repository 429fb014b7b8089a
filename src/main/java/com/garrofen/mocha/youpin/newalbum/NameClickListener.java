/*
 * Opens the floor author's profile when the name is tapped, the same action as the avatar tap.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.view.View;

import com.garrofen.mocha.model.subject.reply.SubjectFloorPropertyModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class NameClickListener implements View.OnClickListener {
    final PostFloorAdapter adapter;
    final SubjectFloorPropertyModel floor;

    NameClickListener(PostFloorAdapter adapter, SubjectFloorPropertyModel floor) {
        this.adapter = adapter;
        this.floor = floor;
    }

    @Override
    public void onClick(View v) {
        NewProfileActivity.start(adapter.context, floor.getAuthorUserID());
    }
}
