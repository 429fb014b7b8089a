// Stand-in for the LeanCloud IM message handler (com.avos.avoscloud.im.v2.AVIMTypedMessageHandler):
// told of each typed message that arrives at an open client.
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessageHandler {
    public abstract void onMessage(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client);
}
