/*
 * Processes each incoming typed message for the signed-in user. It stores the message, makes sure
 * a room row exists for the conversation, raises the unread count, may show a notification and
 * finally posts the message on the event bus. Saving and room work are skipped when the matching
 * store is null. When the other member of a new conversation is unknown, the work passes to a
 * background conversation query and this handler stops early.
 */
package com.garrofen.mocha.message;

import android.database.Cursor;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.garrofen.mocha.message.chat.ChatRoomDao;

import java.util.ArrayList;
import java.util.List;

final class ClientMessageHandler extends AVIMTypedMessageHandler {
    final ChatManager chat;

    ClientMessageHandler(ChatManager manager) {
        chat = manager;
    }

    @Override
    public final void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        // Messages delivered to a client whose id is not the current user's are dropped, with no
        // storage and no event.
        if (chat.userId != null && chat.userId.equals(client.getClientId())) {
            if (chat.messageStore != null)
                chat.messageStore.saveMessage(message);

            new StringBuilder("=======message.getFrom()========").append(message.getFrom());
            new StringBuilder("============mClientId===========").append(chat.userId);
            if (chat.conversationStore != null) {
                ChatRoomDao roomDao = chat.conversationStore;
                String roomId = conversation.getConversationId();
                // Queries the rooms table by conversation id only to learn whether a row already
                // exists.
                Cursor cursor = roomDao.dbHelper.getWritableDatabase().query("rooms", null, "convid=?", new String[] { roomId }, null, null, null);
                boolean existed = false;
                if (cursor.moveToNext()) {
                    existed = true;
                }
                cursor.close();
                if (!existed) {
                    String otherId = ConversationUtil.getOtherMemberId(conversation, chat.userId);
                    // With no resolvable other member, the conversation is fetched by its objectId
                    // and TypedMessageSendCallback takes over. The return skips the unread count,
                    // the notification and the event bus post here, even when the query could not
                    // be created.
                    if (otherId == null) {
                        ChatManager manager = chat;
                        AVIMConversationQuery query = manager.newConversationQuery();
                        if (query != null) {
                            List ids = new ArrayList();
                            ids.add(conversation.getConversationId());
                            query.whereContainsIn("objectId", ids);
                            query.findInBackground(new TypedMessageSendCallback(manager, message));
                        }
                        return;
                    }
                    chat.conversationStore.addRoomIfAbsent(conversation.getConversationId(), otherId);
                }
                // The user's own messages never raise the unread count.
                if (!chat.userId.equals(message.getFrom())) {
                    chat.conversationStore.incrementUnreadCount(conversation.getConversationId());
                }
            }
            if (!chat.userId.equals(message.getFrom()) && chat.shouldNotify(conversation.getConversationId())) {
                chat.showNotification();
            }
            chat.eventBus.post(message);
        }
    }
}
