/*
 * Stores a queried message history in the owner's messageStore. Failures are only printed, and
 * nothing is stored while messageStore is null.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.List;

final class MessageHistoryCallback extends AVIMMessagesQueryCallback {
    final ChatManager owner;

    MessageHistoryCallback(ChatManager chatManager) {
        this.owner = chatManager;
    }

    @Override
    public final void done(List<AVIMMessage> list, AVException e) {
        if (e != null) {
            e.printStackTrace();
        } else if (owner.messageStore != null) {
            for (AVIMMessage message : list) {
                // Every message must be an AVIMTypedMessage; any other message type makes this
                // cast throw.
                owner.messageStore.saveMessage((AVIMTypedMessage) message);
            }
        }
    }
}
