/*
 * Opens the profile screen for the user id that the adapter stored as an Integer tag on the tapped
 * avatar view.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

final class AvatarClickListener implements View.OnClickListener {
    final MessageNotifyAdapter adapter;

    AvatarClickListener(MessageNotifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A tag that is missing or not an Integer makes this call throw.
        NewProfileActivity.start(adapter.context, ((Integer) view.getTag()).intValue());
    }
}
