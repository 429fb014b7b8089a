/*
 * Runs after the conversation of a typed message has been looked up. It records the conversation
 * in conversationStore, with an unread increase only for messages from another user. It shows a
 * notification when shouldNotify allows one for that conversation, then posts the message on the
 * event bus. A query error or an empty result ends it with nothing posted.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.List;

final class TypedMessageSendCallback extends AVIMConversationQueryCallback {
    final ChatManager owner;
    final AVIMTypedMessage message;

    TypedMessageSendCallback(ChatManager chatManager, AVIMTypedMessage message) {
        this.owner = chatManager;
        this.message = message;
    }

    @Override
    public final void done(List<AVIMConversation> conversations, AVException e) {
        if (e != null) {
            e.printStackTrace();
            return;
        }
        if (conversations != null && conversations.size() > 0) {
            AVIMConversation conversation = conversations.get(0);
            if (owner.conversationStore != null) {
                String otherId = ConversationUtil.getOtherMemberId(conversation, owner.userId);
                // With no other member found, the message is dropped entirely: not stored,
                // notified or posted. This only applies when conversationStore exists.
                if (otherId == null) {
                    return;
                }
                owner.conversationStore.addRoomIfAbsent(conversation.getConversationId(), otherId);
                // A sender equal to userId means the user's own message, which never counts as
                // unread or triggers a notification.
                if (!owner.userId.equals(message.getFrom())) {
                    owner.conversationStore.incrementUnreadCount(conversation.getConversationId());
                }
            }
            if (!owner.userId.equals(message.getFrom())) {
                if (owner.shouldNotify(conversation.getConversationId())) {
                    owner.showNotification();
                }
            }
            owner.eventBus.post(message);
        }
    }
}
