/*
 * Dismisses update confirmation dialog 10005 without updating; removeDialog makes the next
 * showDialog build it again.
 */
package com.garrofen.mocha.selfie.upload;

import android.content.DialogInterface;

final class ConfirmCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final UploadSelfiePhoto activity;

    ConfirmCancelListener(UploadSelfiePhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(10005);
    }
}
