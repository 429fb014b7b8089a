/*
 * Confirm button of dialog 2014. It removes the dialog and hides the keyboard at once, whereas
 * Dialog2011ConfirmListener delays hiding by 300 ms.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;

final class Dialog2014ConfirmListener implements
        DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    Dialog2014ConfirmListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeDialog(2014);
        CommonUtils2.hideKeyboard(this.activity);
    }
}
