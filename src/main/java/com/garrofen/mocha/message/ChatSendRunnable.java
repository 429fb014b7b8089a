/*
 * Runs on the chat handler and logs in again with the session's user id as a string;
 * ChatSendCallback continues from there.
 */
package com.garrofen.mocha.message;

final class ChatSendRunnable implements Runnable {
    ChatSendRunnable(ChatClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.holder.chat.login(String.valueOf(this.callback.holder.chat.appPrefs.getUid()), new ChatSendCallback(this));
    }

    final ChatClientCallback callback;
}
