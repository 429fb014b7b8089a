/*
 * Hides the keyboard, then opens PhoneForgetActivity under request 1004.
 * PhoneLoginActivity.onActivityResult finishes the login screen when that flow returns RESULT_OK.
 */
package com.garrofen.mocha.register;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.util.CommonUtils2;

final class PhoneLoginForgetClickListener implements View.OnClickListener {

    final PhoneLoginActivity activity;

    PhoneLoginForgetClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils2.hideKeyboard(activity);
        activity.startActivityForResult(new Intent(activity, PhoneForgetActivity.class), 1004);
    }

}
