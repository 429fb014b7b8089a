/*
 * Handles a pick in the operations list. It stores the chosen index in selectedOperation and
 * closes the list, then opens dialog 2011 with floorId reset to 0 for choice 6, or dialog 2009 for
 * any other choice.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

final class ChoiceDialogListener2 implements DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    ChoiceDialogListener2(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.selectedOperation = which;
        dialog.dismiss();

        if (which == 6) {
            this.activity.floorId = 0;
            this.activity.showDialog(2011);
        } else {
            this.activity.showDialog(2009);
        }
    }
}
