/*
 * Confirm button of dialog 2010. It runs the activity's manageFloor first, then removes the dialog
 * so that the next show builds it again.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class Dialog2010ConfirmListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    Dialog2010ConfirmListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.manageFloor();
        this.activity.removeDialog(2010);
    }
}
