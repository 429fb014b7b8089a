/*
 * Dialog button handler that starts the block request of the owning PrivateChatActivity, whichever button
 * was pressed.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;

final class PrivateChatConfirmListener implements DialogInterface.OnClickListener {
    PrivateChatConfirmListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PrivateChatActivity.startBlockTask(this.activity);
    }

    final PrivateChatActivity activity;
}
