/*
 * Once a conversation is created, this records its id in the activity's static convId and in the
 * intent's "conv_id" extra, then initializes the conversation and refreshes the messages.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

final class ConversationCreatedCallback extends AVIMConversationCreatedCallback {
    final PrivateChatActivity activity;

    ConversationCreatedCallback(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void done(AVIMConversation createdConversation, AVException e) {
        // A null conversation, as on failure, leaves the activity untouched, and the exception
        // goes unreported.
        if (createdConversation != null) {
            PrivateChatActivity.convId = createdConversation.getConversationId();
            activity.getIntent().putExtra("conv_id", PrivateChatActivity.convId);
            activity.initConversation();
            activity.refreshMessages();
        }
    }
}
