/*
 * Confirms dialog 10005: removes it, then starts the update request that replaces the existing
 * selfie with the uploaded URL.
 */
package com.garrofen.mocha.selfie.upload;

import android.content.DialogInterface;

final class ConfirmOkListener implements
        android.content.DialogInterface.OnClickListener {
    final UploadSelfiePhoto activity;

    ConfirmOkListener(UploadSelfiePhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(10005);
        activity.startUpdateTask();
    }
}
