/*
 * Completes creating a conversation for a CreateConversationTask. On failure it schedules the
 * welcome step, shows a server-unavailable toast and prints the error. On success it caches the
 * conversation if absent and saves it with the other member's id when conversationStore exists. It
 * then runs a NotifyMembersTask. The task's own callback hears the outcome on both paths.
 */
package com.garrofen.mocha.message;

import android.app.Dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.garrofen.mocha.R;
import com.garrofen.mocha.message.chat.ConversationCache;
import com.garrofen.mocha.util.ToastUtil;

final class ConversationCreatedCallback2 extends AVIMConversationCreatedCallback {
    final ChatManager.CreateConversationTask holder;

    ConversationCreatedCallback2(ChatManager.CreateConversationTask conversationTask) {
        this.holder = conversationTask;
    }

    @Override
    public final void done(AVIMConversation conversation, AVException e) {
        if(e != null) {
            holder.chatManager.scheduleWelcome();
            ToastUtil.showShortToast(holder.chatManager.context, R.string.server_unavailable);
            e.printStackTrace();
        } else {
            // Checking first means a conversation already in the cache is not added again.
            if(!ConversationCache.containsConversation(conversation.getConversationId())) {
                ConversationCache.addConversation(conversation);
            }

            if(holder.chatManager.conversationStore != null) {
                holder.chatManager.conversationStore.addRoomIfAbsent(conversation.getConversationId(), ConversationUtil.getOtherMemberId(conversation, holder.chatManager.userId));
            }

            // execute receives the conversation id followed by the task's target userId; a new
            // Dialog is built for each run.
            holder.chatManager.new NotifyMembersTask(holder.chatManager.context, new Dialog(holder.chatManager.context)).execute(new String[]{conversation.getConversationId(), holder.userId});
        }

        if(holder.callback != null) {
            holder.callback.done(conversation, e);
        }

    }
}
