/*
 * Handles a message-history query for HistoryQueryTask. On success it replaces the chat adapter's
 * message list with the results, refreshes the list and scrolls to its end. On error it only
 * prints the exception and leaves the list unchanged.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.List;

final class MessagesHistoryCallback extends AVIMMessagesQueryCallback {
    MessagesHistoryCallback(PrivateChatActivity.HistoryQueryTask task) {
        this.task = task;
    }

    @Override
    public final void done(List<AVIMMessage> messages, AVException e) {
        if (e != null) {
            e.printStackTrace();
        } else {
            List<AVIMTypedMessage> typedMessages = new ArrayList<>();

            for (AVIMMessage message : messages) {
                // Each message is cast because the adapter holds AVIMTypedMessage objects.
                typedMessages.add((AVIMTypedMessage) message);
            }

            this.task.activity.messageAdapter.messages = typedMessages;
            this.task.activity.messageAdapter.notifyDataSetChanged();
            // The target is the message count plus the header rows before it. For example, 20
            // messages under 1 header give 21, which is the end of the list.
            this.task.activity.listView.setSelection(this.task.activity.messageAdapter.getCount() + this.task.activity.listView.getHeaderViewsCount());
        }

    }

    final PrivateChatActivity.HistoryQueryTask task;
}
