/*
 * Closes the manager's IM client, chaining the close result into a ChatClientCallback built from
 * this task. With no client, nothing runs and the callback is never called.
 */
package com.garrofen.mocha.message;

final class CloseChatTask implements Runnable {
    final ChatManager chat;

    CloseChatTask(ChatManager manager) {
        chat = manager;
    }

    @Override
    public final void run() {
        ChatManager manager = chat;
        ChatClientCallback callback = new ChatClientCallback(this);
        if (manager.client != null)
            manager.client.close(new ClientCloseChainCallback(manager, callback));
    }
}
