/*
 * Removes dialog 2016 before calling blockDevice, so the dialog is gone by the time the block is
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
        activity.blockDevice();
    }
}
