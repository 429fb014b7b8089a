/*
 * Completes resending a text message held by a SendTextMessageTask. On failure it schedules the
 * welcome step, shows a send-failed toast and rewrites the stored message under its current id. On
 * success it replaces the stored pending copy. The message is posted on the event bus in both
 * cases.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.garrofen.mocha.R;
import com.garrofen.mocha.message.chat.MessageStore;
import com.garrofen.mocha.util.ToastUtil;

final class ResendMessageCallback extends AVIMConversationCallback {
    final ChatManager.SendTextMessageTask holder;

    ResendMessageCallback(ChatManager.SendTextMessageTask sendTextMessageTask) {
        this.holder = sendTextMessageTask;
    }

    @Override
    public final void done(AVException e) {
        if (e != null) {
            holder.chatManager.scheduleWelcome();
            e.printStackTrace();
            ToastUtil.showShortToast(holder.context, R.string.send_failed);
            holder.chatManager.messageStore.updateMessage(holder.message.getMessageId(), holder.message);
        } else {
            // Replace the locally stored pending copy with the sent message
            MessageStore messageStore = holder.chatManager.messageStore;
            String msgId = holder.messageId;
            // Deletes by the task's saved messageId rather than the message's current id, so the
            // row removed is the one stored before sending.
            messageStore.dbHelper.getWritableDatabase().delete("msgs", "msg_id=?", new String[]{msgId});
            holder.chatManager.messageStore.saveMessage(holder.message);
        }
        holder.chatManager.eventBus.post(holder.message);
    }
}
