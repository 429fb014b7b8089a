/*
 * Reconciles local conversation storage with a server query. Every returned conversation goes into
 * ConversationCache. Each id in names that is still absent from the cache is then removed from the
 * owner's conversationStore. On error it clears successFlags[0] and leaves storage untouched.
 * Either way the latch is counted down, so the waiting caller can read the flag.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.garrofen.mocha.message.chat.ConversationCache;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class ConversationSyncCallback extends AVIMConversationQueryCallback {
    final ChatManager owner;
    final boolean[] successFlags;
    final List names;
    final CountDownLatch latch;

    ConversationSyncCallback(ChatManager chatManager, boolean[] successFlags, List ids, CountDownLatch latch) {
        this.owner = chatManager;
        this.successFlags = successFlags;
        this.names = ids;
        this.latch = latch;
    }

    @Override
    public final void done(List<AVIMConversation> conversations, AVException e) {
        if (e != null) {
            e.printStackTrace();
            successFlags[0] = false;
        } else {
            for (AVIMConversation conversation : conversations) {
                ConversationCache.addConversation(conversation);
            }
            // Drop locally stored conversations the server no longer returned
            for (String id : (List<String>) this.names) {
                // Depends on the cache adds above running first; an id still missing after them is
                // treated as no longer on the server.
                if (ConversationCache.getConversation(id) == null) {
                    owner.conversationStore.deleteRoom(id);
                }
            }
        }
        latch.countDown();
    }
}
