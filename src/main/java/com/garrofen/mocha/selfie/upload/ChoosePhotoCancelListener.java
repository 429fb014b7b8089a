/*
 * Dismisses the photo-source chooser and discards dialog 10001 so the next showDialog builds it
 * again.
 */
package com.garrofen.mocha.selfie.upload;

import android.content.DialogInterface;

final class ChoosePhotoCancelListener implements
        android.content.DialogInterface.OnClickListener {
    final UploadSelfiePhoto activity;

    ChoosePhotoCancelListener(UploadSelfiePhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(10001);
    }
}
