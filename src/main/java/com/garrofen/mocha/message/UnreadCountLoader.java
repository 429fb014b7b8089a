/*
 * Fetches the unread message count for the stored uid and accountId, stores it on MessageActivity
 * and has UnreadCountUpdater refresh the title on the UI thread.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.model.message.MessageCount;
import com.garrofen.mocha.net.MochaApi;

final class UnreadCountLoader implements Runnable {

    final MessageActivity activity;

    UnreadCountLoader(MessageActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void run() {
        MessageCount messageCount = MochaApi.getMessageCount(activity.accountStore.getUid(), activity.accountStore.getString("accountId"));
        // A null count leaves unreadCount and the title unchanged.
        if (messageCount != null) {
            activity.unreadCount = messageCount.getCount();
            activity.runOnUiThread(new UnreadCountUpdater(this));
        }
    }
}
