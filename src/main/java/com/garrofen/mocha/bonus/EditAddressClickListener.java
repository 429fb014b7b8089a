/*
 * Closes the lottery popup and opens the profile editor so a prize winner can enter a delivery
 * address.
 */
package com.garrofen.mocha.bonus;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.profile.EditProfileActivity;

final class EditAddressClickListener implements View.OnClickListener {
    final SpinAnimationListener parent;
    EditAddressClickListener(SpinAnimationListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(View v) {
        // The flag is set before dismiss() because dismissing runs the window's dismiss listener,
        // which reads it.
        parent.parent.popup.shouldRefresh = true;
        parent.parent.popup.popupWindow.dismiss();
        parent.parent.popup.activity.startActivity(new Intent(
                parent.parent.popup.activity,
                EditProfileActivity.class));
    }
}
