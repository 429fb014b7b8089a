/*
 * Negative button of the unsubscribe dialog. It removes dialog 10002 so that SubscribeMainActivity
 * rebuilds the dialog with a fresh bundle next time.
 */
package com.garrofen.mocha.subscribe;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final SubscribeMainActivity activity;

    CancelDialogListener(SubscribeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(10002);
    }
}
