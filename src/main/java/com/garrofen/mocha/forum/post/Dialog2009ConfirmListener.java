/*
 * Confirm button of dialog 2009. It runs the activity's managePost first, then removes the dialog
 * so the next show builds a new one.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class Dialog2009ConfirmListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    Dialog2009ConfirmListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.managePost();
        this.activity.removeDialog(2009);
    }
}
