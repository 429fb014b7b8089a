/*
 * Stand-in for the OpenIM SDK: sees each message before it is sent (and may replace it, or drop it by returning
 * null) and is told how the send ended.
 */
package com.alibaba.mobileim.conversation;

public interface IYWMessageLifeCycleListener {
    YWMessage onMessageLifeBeforeSend(YWConversation conversation, YWMessage message);

    void onMessageLifeFinishSend(YWMessage message, YWMessageType.SendState sendState);
}
