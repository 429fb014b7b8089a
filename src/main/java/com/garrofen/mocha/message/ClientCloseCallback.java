/*
 * Completes closing the IM client. client, conversationStore and messageStore are set to null only
 * on success, so later code must check them for null. A failed close leaves all three in place.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

final class ClientCloseCallback extends AVIMClientCallback {
    final ChatManager owner;

    ClientCloseCallback(ChatManager chatManager) {
        this.owner = chatManager;
    }

    @Override
    public final void done(AVIMClient client, AVException e) {
        if (e != null) {
            e.printStackTrace();
        } else {
            owner.client = null;
            owner.conversationStore = null;
            owner.messageStore = null;
        }
    }
}
