/*
 * Hides the keyboard, then opens PhoneRegiterActivity under request 1003.
 * PhoneLoginActivity.onActivityResult finishes the login screen when registration returns
 * RESULT_OK.
 */
package com.garrofen.mocha.register;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class PhoneLoginRegisterClickListener implements View.OnClickListener {

    final PhoneLoginActivity activity;

    PhoneLoginRegisterClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils2.hideKeyboard(activity);
        activity.startActivityForResult(new Intent(activity, PhoneRegiterActivity.class), 1003);
    }

}
