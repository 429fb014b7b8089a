/*
 * Receives typed chat messages and hands each one to the activity's handler as an AddMessageTask,
 * so the list update runs on that handler's thread rather than on the caller's.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

final class ActivityMessageListener implements PrivateChatActivity.MessageListener {
    final PrivateChatActivity activity;

    ActivityMessageListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(AVIMTypedMessage message) {
        activity.handler.post(new AddMessageTask(this, message));
    }
}
