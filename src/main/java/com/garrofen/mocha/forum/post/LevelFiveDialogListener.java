/*
 * Button handler for the activity's dialog 1005 that only dismisses it. dismissDialog keeps the
 * managed dialog for reuse, unlike removeDialog.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class LevelFiveDialogListener
        implements DialogInterface.OnClickListener {
    final MakePostActivity activity;

    LevelFiveDialogListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog(1005);
    }
}
