/*
 * Does the same teardown as ClientCloseCallback, clearing the client and both stores only on
 * success. Afterwards it always passes the client and error on to the caller's callback, which
 * therefore already sees the cleared state.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

final class ClientCloseChainCallback extends AVIMClientCallback {
    final ChatManager owner;
    final AVIMClientCallback callback;

    ClientCloseChainCallback(ChatManager chatManager, AVIMClientCallback callback) {
        this.owner = chatManager;
        this.callback = callback;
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
        if (this.callback != null) {
            this.callback.done(client, e);
        }
    }
}
