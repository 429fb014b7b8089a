/*
 * Confirming the discard resets the activity's post service and then closes MakePostActivity
 * without saving a draft.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class DiscardDraftListener
        implements DialogInterface.OnClickListener {
    final MakePostActivity activity;

    DiscardDraftListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.resetPostService();
        this.activity.finish();
    }
}
