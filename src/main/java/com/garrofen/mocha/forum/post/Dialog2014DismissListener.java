/*
 * Cancel button of dialog 2014. It removes the managed dialog so that the next showDialog(2014)
 * creates it again.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class Dialog2014DismissListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    Dialog2014DismissListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(2014);
    }
}
