/*
 * Button handler for the activity's dialog 1004 that only dismisses it. dismissDialog keeps the
 * managed dialog for reuse, unlike removeDialog.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class LevelFourDialogListener
        implements DialogInterface.OnClickListener {
    final MakePostActivity activity;

    LevelFourDialogListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.dismissDialog(1004);
    }
}
