/*
 * Stand-in for the OpenIM SDK: sends messages into its conversation. Nothing leaves the device (the IM server is
 * not rebuilt): a message is stored in the conversation, after the life cycle listener has seen
 * it, and the callback is told the outcome.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface YWMessageSender {
    void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback);
}
