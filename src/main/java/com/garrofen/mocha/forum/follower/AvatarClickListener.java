/*
 * Opens the profile of the user bound to one grid cell when its avatar is tapped, using the
 * adapter's context and that user's id.
 */
package com.garrofen.mocha.forum.follower;

import android.view.View;

import com.garrofen.mocha.model.forum.FameUserModel;
import com.garrofen.mocha.profile.NewProfileActivity;

final class AvatarClickListener implements View.OnClickListener
{
    final FameUserAdapter adapter;
    final FameUserModel user;

    AvatarClickListener(FameUserAdapter outer, FameUserModel _user)
    {
        adapter = outer;
        user = _user;
    }

    public final void onClick(View view)
    {
        NewProfileActivity.start(adapter.context, user.getUId());
    }
}
