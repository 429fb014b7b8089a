/*
 * Handles the result of the private-conversation list query. Each conversation is saved to
 * conversationStore under the id of its other member and added to ConversationCache. Then its
 * message history is requested, to be stored by MessageHistoryCallback. Errors are only printed.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.garrofen.mocha.message.chat.ConversationCache;

import java.util.List;

final class ConversationListLoadCallback extends AVIMConversationQueryCallback {
    final ChatManager owner;

    ConversationListLoadCallback(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public final void done(List<AVIMConversation> conversations, AVException e) {
        if (e != null) {
            e.printStackTrace();
        } else {
            // When conversationStore is null, nothing is saved or cached, yet histories are still
            // requested below.
            if (owner.conversationStore != null) {
                for (AVIMConversation conversation : conversations) {
                    owner.conversationStore.addRoomIfAbsent(conversation.getConversationId(),
                            ConversationUtil.getOtherMemberId(conversation, owner.userId));
                    ConversationCache.addConversation(conversation);
                }
            }
            for (AVIMConversation conversation : conversations) {
                conversation.queryMessages(new MessageHistoryCallback(owner));
            }
        }
    }
}
