/*
 * Adds one message to the chat screen on the handler thread: it clears the reply box, appends the
 * message to the adapter's list, redraws the list and scrolls to the newest entry.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

final class AddMessageTask implements Runnable {
    final ActivityMessageListener listener;
    final AVIMTypedMessage message;

    AddMessageTask(ActivityMessageListener listener, AVIMTypedMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        listener.activity.replyEdit.setText(null);
        listener.activity.messageAdapter.messages.add(message);
        listener.activity.messageAdapter.notifyDataSetChanged();
        listener.activity.scrollToLatest();
    }
}
