/*
 * Callback for a client call made by CloseChatTask. Whatever the result, it posts ChatSendRunnable
 * to the chat's handler, so the next step runs on that handler's thread.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

final class ChatClientCallback extends AVIMClientCallback {
    ChatClientCallback(CloseChatTask holder) {
        this.holder = holder;
    }

    @Override
    public final void done(AVIMClient client, AVException e) {
        this.holder.chat.handler.post(new ChatSendRunnable(this));
    }

    final CloseChatTask holder;
}
