/*
 * Maps a chosen report reason to a report type one higher than its index: index 6 (type 7) asks
 * for typed input, and every other index asks for confirmation.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;

final class ReplyOptionListener implements DialogInterface.OnClickListener {
    final PrivateChatActivity activity;

    ReplyOptionListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != 6)
            PrivateChatActivity.showReportConfirmDialog(activity, which + 1);
        else
            PrivateChatActivity.showReportInputDialog(activity, which + 1);
    }
}
