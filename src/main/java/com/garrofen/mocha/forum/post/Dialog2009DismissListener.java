/*
 * Cancel button of dialog 2009. It removes the managed dialog so that the next showDialog(2009)
 * builds a new one instead of reusing it.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class Dialog2009DismissListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    Dialog2009DismissListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(2009);
    }
}
