/*
 * Opens the profile of the user whose uid is in the tapped avatar's tag. An avatar left without a
 * tag, because no user info was available, ignores the tap.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

final class AvatarClickListener2 implements View.OnClickListener {
    AvatarClickListener2(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag() != null) {
            NewProfileActivity.start(this.adapter.context, (Integer) view.getTag());
        }

    }

    final ChatMessageAdapter adapter;
}
