/*
 * Stores the id of the first conversation a query returns in result[0] and adds that conversation
 * to ConversationCache. A thread waiting on the latch then reads result[0]. If nothing matches or
 * the query fails, the caller's value is left unchanged.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.garrofen.mocha.message.chat.ConversationCache;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class ConversationIdQueryCallback extends AVIMConversationQueryCallback {
    final ChatManager owner;
    final String[] result;
    final CountDownLatch latch;

    ConversationIdQueryCallback(ChatManager owner, String[] result, CountDownLatch latch) {
        this.owner = owner;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public final void done(List<AVIMConversation> conversations, AVException e) {
        if (conversations != null && conversations.size() > 0) {
            result[0] = conversations.get(0).getConversationId();
            ConversationCache.addConversation(conversations.get(0));
        }
        // Counted down on every outcome, errors included, so a waiter is always released.
        latch.countDown();
    }
}
