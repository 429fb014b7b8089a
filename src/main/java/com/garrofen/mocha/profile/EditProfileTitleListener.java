/*
 * Routes title bar clicks for EditProfileActivity: the left button finishes the activity, and the
 * right button saves the profile.
 */
package com.garrofen.mocha.profile;

import android.view.View;

import com.garrofen.mocha.view.TitleBar;

final class EditProfileTitleListener implements TitleBar.TitleBarListener {

    final EditProfileActivity activity;

    EditProfileTitleListener(EditProfileActivity editProfileActivity) {
        activity = editProfileActivity;
    }

    @Override
    public final void onLeftClick() {
        activity.finish();
    }

    @Override
    public final void onRightBtnClick(final View v) {
        activity.saveProfile();
    }
}
