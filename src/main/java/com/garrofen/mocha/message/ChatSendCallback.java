/*
 * Runs after the new login whether it succeeded or not. It clears the cached conversations and
 * posts an empty text message with the id relogin on the chat's event bus, so subscribers can tell
 * a new login has happened.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.garrofen.mocha.message.chat.ConversationCache;

final class ChatSendCallback extends AVIMClientCallback {
    ChatSendCallback(ChatSendRunnable task) {
        this.task = task;
    }

    @Override
    public final void done(AVIMClient client, AVException e) {
        ConversationCache.clearConversations();
        AVIMTypedMessage message = new AVIMTextMessage();
        message.setMessageId("relogin");
        this.task.callback.holder.chat.eventBus.post(message);
    }

    final ChatSendRunnable task;
}
