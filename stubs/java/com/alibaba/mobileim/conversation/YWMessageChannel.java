/*
 * Stand-in for the OpenIM SDK: makes messages to send through a conversation's message sender.
 */
package com.alibaba.mobileim.conversation;

public final class YWMessageChannel {
    private YWMessageChannel() {
    }

    /** A tip shown in the chat and kept on this device only. */
    public static YWMessage createLocalSystemMessage(String content) {
        return new YWMessage(YWMessage.SUB_TYPE_SYSTEM, content, true);
    }

    public static YWMessage createTextMessage(String content) {
        return new YWMessage(YWMessage.SUB_TYPE_TEXT, content, false);
    }
}
