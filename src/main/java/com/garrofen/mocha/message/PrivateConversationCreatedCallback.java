/*
 * Completes creating a private chat for a CreatePrivateChatTask. Failure only schedules the
 * welcome step, shows a server-unavailable toast and prints the error, with no callback told.
 * Success caches the conversation if absent and stores it with the other member's id. It then
 * opens PrivateChatActivity for the conversation and the task's userId, and starts a
 * NotifyMembersTask with the same two ids.
 */
package com.garrofen.mocha.message;

import android.app.Dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.garrofen.mocha.R;
import com.garrofen.mocha.message.chat.ConversationCache;
import com.garrofen.mocha.util.ToastUtil;

final class PrivateConversationCreatedCallback extends AVIMConversationCreatedCallback {
    final ChatManager.CreatePrivateChatTask holder;

    PrivateConversationCreatedCallback(ChatManager.CreatePrivateChatTask createPrivateChatTask) {
        this.holder = createPrivateChatTask;
    }

    @Override
    public final void done(AVIMConversation conversation, AVException e) {
        if (e != null) {
            holder.chatManager.scheduleWelcome();
            ToastUtil.showShortToast(holder.chatManager.context, R.string.server_unavailable);
            e.printStackTrace();
        } else {
            // Checking first means a conversation already in the cache is not added again.
            if (!ConversationCache.containsConversation(conversation.getConversationId())) {
                ConversationCache.addConversation(conversation);
            }
            if (holder.chatManager.conversationStore != null) {
                holder.chatManager.conversationStore.addRoomIfAbsent(conversation.getConversationId(),
                        ConversationUtil.getOtherMemberId(conversation, holder.chatManager.userId));
            }
            // The chat screen is started before the NotifyMembersTask, and both use the same
            // conversation id and userId.
            PrivateChatActivity.startWithOtherId(holder.chatManager.context, conversation.getConversationId(), holder.userId);
            holder.chatManager.new NotifyMembersTask(holder.chatManager.context,
                    new Dialog(holder.chatManager.context)).execute(new String[]{conversation.getConversationId(),
                    holder.userId});
        }
    }
}
