/*
 * Works like the plain id query callback, but writes the marker "error" into result[0] when the
 * query fails. A thread waiting on the latch can then tell a failed query from an empty one, since
 * an empty one leaves the caller's value.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.garrofen.mocha.message.chat.ConversationCache;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class ConversationIdOrErrorCallback extends AVIMConversationQueryCallback {
    final ChatManager owner;
    final String[] result;
    final CountDownLatch latch;

    ConversationIdOrErrorCallback(ChatManager owner, String[] result, CountDownLatch latch) {
        this.owner = owner;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void done(List<AVIMConversation> conversations, AVException e) {
        if (e != null) {
            result[0] = "error";
        } else if (conversations != null && conversations.size() > 0) {
            result[0] = conversations.get(0).getConversationId();
            ConversationCache.addConversation(conversations.get(0));
        }
        // Reached on all three paths, so the waiter is released even after an error.
        latch.countDown();
    }
}
