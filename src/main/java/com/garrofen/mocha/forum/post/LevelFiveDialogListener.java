/*
 * Button handler for the activity's dialog 1005 that only dismisses it. dismissDialog keeps the
 * managed dialog for reuse, unlike removeDialog.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class LevelFiveDialogListener
        implements DialogInterface.OnClickListener {
    final MakePostActivity activity;

    LevelFiveDialogListener(MakePostActivity paramMakePostActivity) {
        this.activity = paramMakePostActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.dismissDialog(1005);
    }
}
