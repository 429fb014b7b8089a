/*
 * Receives loaded user info for a ConversationLoadTask. It asks the activity's messageManager to
 * create a conversation with otherId, passing the first user and the activity's
 * conversationCreatedCallback.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.message.chat.UserInfoLoader.UserInfoCallback;
import com.garrofen.mocha.model.message.UserInfo;

import java.util.List;

final class UserInfoLoadCallback2 implements UserInfoCallback {
    UserInfoLoadCallback2(PrivateChatActivity.ConversationLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onUsersLoaded(List<UserInfo> users) {
        // A null or empty list creates no conversation and reports nothing.
        if (users != null) {
            if (users.size() > 0) {
                this.loader.activity.messageManager.createConversation(this.loader.activity.otherId, users.get(0), this.loader.activity.conversationCreatedCallback);
            }

        }
    }

    final PrivateChatActivity.ConversationLoadTask loader;
}
