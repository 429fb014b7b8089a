/*
 * Removes dialog 2016 before calling reportUser, so the dialog is gone by the time the report is
 * sent.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;

/**
 * common dialog confirm listener
 *
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final NewProfileActivity activity;

    ConfirmDialogListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(2016);
        activity.reportUser();
    }
}
