/*
 * Confirm button of dialog 2011. It removes the dialog, then posts Dialog2011KeyboardRunnable on
 * the activity's handler with a 300 ms delay, so the keyboard is hidden after the dialog is gone.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class Dialog2011ConfirmListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    Dialog2011ConfirmListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(2011);
        this.activity.handler.postDelayed(new Dialog2011KeyboardRunnable(this),
                300);
    }
}
