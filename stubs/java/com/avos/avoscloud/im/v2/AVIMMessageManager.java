// Stand-in for the LeanCloud IM handler registry (com.avos.avoscloud.im.v2.AVIMMessageManager):
// a message that reaches an open client goes to the handlers registered for its class or a
// superclass.
package com.avos.avoscloud.im.v2;

import java.util.LinkedHashMap;
import java.util.Map;

public class AVIMMessageManager {
    private static final Map<Class<? extends AVIMMessage>, AVIMTypedMessageHandler> HANDLERS = new LinkedHashMap<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMMessage> messageClass,
                                                           AVIMTypedMessageHandler handler) {
        HANDLERS.put(messageClass, handler);
    }

    static synchronized void dispatch(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        for (Map.Entry<Class<? extends AVIMMessage>, AVIMTypedMessageHandler> entry : HANDLERS.entrySet()) {
            if (entry.getKey().isInstance(message)) {
                entry.getValue().onMessage(message, conversation, client);
            }
        }
    }
}
