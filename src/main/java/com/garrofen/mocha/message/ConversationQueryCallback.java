/*
 * Conversation-query callback for HistoryQueryTask. It stores the first returned conversation on
 * the activity, then counts down a CountDownLatch so a thread waiting on it can go on.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class ConversationQueryCallback extends AVIMConversationQueryCallback {
    ConversationQueryCallback(PrivateChatActivity.HistoryQueryTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public final void done(List<AVIMConversation> conversations, AVException e) {
        if (e != null) {
            e.printStackTrace();
        } else if (conversations != null && conversations.size() > 0) {
            this.task.activity.conversation = conversations.get(0);
        }

        // The latch is counted down on error and on empty results too, so the waiter is always
        // released; the activity's conversation then stays as it was.
        this.latch.countDown();
    }

    final CountDownLatch latch;
    final PrivateChatActivity.HistoryQueryTask task;
}
