/*
 * Button handler for a MakePostActivity dialog whose click does nothing, so any closing is left to
 * the dialog itself.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class PromotionDialogListener
        implements DialogInterface.OnClickListener {
    final MakePostActivity activity;

    PromotionDialogListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
