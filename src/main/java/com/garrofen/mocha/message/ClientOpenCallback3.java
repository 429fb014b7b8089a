/*
 * Completes opening the IM client. The caller's callback is always told first, whatever the
 * outcome, and connected is then set from the result. When needsWelcome is set and both client and
 * userId exist, it queries every conversation that contains the user and has attr.type 0. The
 * results go to ConversationListLoadCallback.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.ArrayList;
import java.util.List;

final class ClientOpenCallback3 extends AVIMClientCallback {
    final ChatManager owner;
    final AVIMClientCallback callback;

    ClientOpenCallback3(ChatManager chatManager, AVIMClientCallback callback) {
        this.owner = chatManager;
        this.callback = callback;
    }

    @Override
    public final void done(AVIMClient client, AVException e) {
        if (this.callback != null) {
            this.callback.done(client, e);
        }
        // The caller's callback has already run by this point, so it sees connected as it was
        // before this open.
        if (e != null) {
            e.printStackTrace();
            owner.connected = false;
            return;
        }
        owner.connected = true;
        if (owner.needsWelcome && owner.client != null && owner.userId != null) {
            // Load all private conversations the current user is a member of
            List<String> members = new ArrayList<>();
            members.add(owner.userId);
            AVIMConversationQuery query = owner.client.getQuery();
            query.containsMembers(members);
            query.whereEqualTo("attr.type", 0);
            // Integer.MAX_VALUE asks for all matching conversations in one result.
            query.limit(Integer.MAX_VALUE);
            query.findInBackground(new ConversationListLoadCallback(owner));
        }
    }
}
