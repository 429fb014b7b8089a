/*
 * Removes dialog 2014 from the activity and hides the soft keyboard; which button was pressed is
 * ignored.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;

/**
 * remove dialog listener
 *
 */
final class LogoutDialogListener implements DialogInterface.OnClickListener {

    final NewProfileActivity activity;

    LogoutDialogListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2014);
        CommonUtils2.hideKeyboard(activity);
    }
}
