/*
 * Opens the publisher's profile when the header image or name is tapped, parsing publisherId as an
 * int. A null or non-numeric id throws NumberFormatException.
 */
package com.garrofen.mocha.subscribe.details;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

final class ProfileClickListener implements View.OnClickListener {
    final SubscribeDetails activity;

    ProfileClickListener(SubscribeDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NewProfileActivity.start(activity.context, Integer.parseInt(activity.publisherId));
    }
}
