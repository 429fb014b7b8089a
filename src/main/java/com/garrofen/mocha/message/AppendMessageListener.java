/*
 * Like the reply-clearing listener, but it posts an AppendMessageTask to the activity's handler,
 * which adds the message without touching the reply box.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

final class AppendMessageListener implements PrivateChatActivity.MessageListener {
    final PrivateChatActivity activity;

    AppendMessageListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMessage(AVIMTypedMessage message) {
        activity.handler.post(new AppendMessageTask(this, message));
    }
}
