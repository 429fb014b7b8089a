/*
 * Handles a choice in the floor-reply dialog. The first option opens dialog 2010 with the same
 * arguments. Any other option copies the bundle's "copy" text to the clipboard.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrofen.mocha.util.CommonUtils2;

final class FloorDialogListener implements DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;
    final Bundle args;

    FloorDialogListener(PostDetailsFloorActivity activity, Bundle bundle) {
        this.activity = activity;
        this.args = bundle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.showDialog(2010, args);
            // Both branches remove dialog 2013 afterwards, so the next showDialog builds it again
            // from the new arguments.
            activity.removeDialog(2013);
        } else {
            CommonUtils2.copyToClipboard(this.activity.appContext, args.getString("copy"));
            activity.removeDialog(2013);
        }
    }
}
