/*
 * Opens the profile screen of the signed-in user when the header avatar is tapped.
 */
package com.garrofen.mocha.bonus;

import android.view.View;

import com.garrofen.mocha.profile.NewProfileActivity;

final class ProfileClickListener implements View.OnClickListener {
    final UpgradeActivity activity;

    ProfileClickListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NewProfileActivity.start(activity, activity.prefs.getUid());
    }
}
