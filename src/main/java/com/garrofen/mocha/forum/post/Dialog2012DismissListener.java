/*
 * Cancel button of dialog 2012. It removes the managed dialog so that the next showDialog(2012)
 * creates it again.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class Dialog2012DismissListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    Dialog2012DismissListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(2012);
    }
}
