/*
 * Change-phone link handler for PhoneRegiterActivity. It hides the keyboard, then opens
 * PhoneLoginActivity for a result under request 1004, the same code PhoneLoginActivity uses for
 * its forgot-password flow.
 */
package com.garrofen.mocha.register;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class RegisterClickListener implements View.OnClickListener {

    final PhoneRegiterActivity activity;

    RegisterClickListener(PhoneRegiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils2.hideKeyboard(activity);
        activity.startActivityForResult(new Intent(activity, PhoneLoginActivity.class), 1004);
    }

}
