/*
 * Handles a choice from a PrivateChatActivity list dialog by index: item 0 opens the bill dialog, item
 * 1 the block dialog, and any other index does nothing.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;

final class PrivateChatMenuListener implements DialogInterface.OnClickListener {
    PrivateChatMenuListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            PrivateChatActivity.showBillDialog(this.activity);
        } else if (which == 1) {
            PrivateChatActivity.showBlockDialog(this.activity);
        }

    }

    final PrivateChatActivity activity;
}
