/*
 * Fetches unread counts from the server, adds the chat conversation store's unread count, and
 * stores the total in home.messageCount. It then posts BadgeUiUpdateTask to the ui thread to show
 * the total. The server call runs synchronously on the calling thread.
 */
package com.garrofen.mocha;

import com.garrofen.mocha.message.ChatManager;
import com.garrofen.mocha.net.MochaApi;

import org.json.JSONObject;

/**
 * Fetch the unread message count
 *
 */
final class MessageCountTask implements Runnable {
    final Home home;
    MessageCountTask(Home home) {
        this.home = home;
    }

    @Override
    public final void run() {
        int commentCount = 0;
        int tongzhiCount = 0;
        final String message = MochaApi.getUnreadCount(home.prefsHolder.getUid(), home.prefsHolder.getString("accountId"));

        try {
            JSONObject jsonObject = new JSONObject(message);
            // The data field is read as a string and parsed again. This works whether the server
            // sends it as a nested object or as JSON text.
            JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
            commentCount = dataObject.getInt("tongzhiCount");
            tongzhiCount = dataObject.getInt("xiaochaCount");

        } catch (Exception e) {
            e.printStackTrace();
            // On any parse failure, including a null response, messageCount keeps its old value
            // and the badge is not refreshed.
            return;
        }

        ChatManager instance = ChatManager.getInstance(this.home);
        // The total is the two server counts plus the store's unread count, or zero when no store
        // exists. For example, 3 and 2 from the server with 5 unread chats gives 10.
        this.home.messageCount = (instance.conversationStore == null ? 0 : instance.conversationStore.getTotalUnreadCount()) + (commentCount + tongzhiCount);

        this.home.runOnUiThread(new BadgeUiUpdateTask(this));
    }
}
