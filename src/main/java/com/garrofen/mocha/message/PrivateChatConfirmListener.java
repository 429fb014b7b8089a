/*
 * Dialog button handler that calls startChat on the owning PrivateChatActivity, whichever button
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
        this.activity.startChat();
    }

    final PrivateChatActivity activity;
}
