/*
 * Confirming saves the current post as a draft through the static MakePostActivity.saveDraft and
 * then closes the activity, so the draft is written before finish.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class SaveDraftConfirmListener
        implements DialogInterface.OnClickListener {
    final MakePostActivity activity;

    SaveDraftConfirmListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.saveDraft();
        this.activity.finish();
    }
}
