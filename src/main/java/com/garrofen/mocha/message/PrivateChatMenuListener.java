/*
 * Handles a choice from a PrivateChatActivity list dialog by index: item 0 calls access$7400, item
 * 1 calls access$7500, and any other index does nothing.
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
            PrivateChatActivity.access$7400(this.activity);
        } else if (which == 1) {
            PrivateChatActivity.access$7500(this.activity);
        }

    }

    final PrivateChatActivity activity;
}
