/*
 * Opens NewProfileActivity for the uid stored as an Integer tag on the clicked avatar. A view
 * without a tag does nothing.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

final class ProfileClickListener2 implements View.OnClickListener {
    final ChatRoomAdapter adapter;

    ProfileClickListener2(ChatRoomAdapter chatRoomAdapter) {
        this.adapter = chatRoomAdapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() != null) {
            // The tag must be an Integer, as ChatRoomAdapter sets it; any other type would fail
            // this cast.
            NewProfileActivity.start(adapter.context, ((Integer) v.getTag()).intValue());
        }
    }
}
