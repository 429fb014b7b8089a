/*
 * Handles the link in the sign result popup. It closes the popup and opens the profile editing
 * screen only when the prize info has its add-link flag set.
 */
package com.garrofen.mocha.sign;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.profile.EditProfileActivity;

final class SignPopupLinkClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignPopupLinkClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing unless a popup and a result with prize info exist, so an early tap is
        // ignored.
        if (activity.resultPopup == null || activity.levelSignInResult == null || activity.levelSignInResult.getPrizeInfo() == null)
            return;
        activity.resultPopup.dismiss();

        if (activity.levelSignInResult.getPrizeInfo().isAddLink())
            activity.startActivity(new Intent(activity, EditProfileActivity.class));
    }
}
