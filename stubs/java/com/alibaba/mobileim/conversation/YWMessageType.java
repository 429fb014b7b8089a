/*
 * Stand-in for the OpenIM SDK: message type holder; SendState is the outcome given to the message life cycle listener.
 */
package com.alibaba.mobileim.conversation;

public final class YWMessageType {
    private YWMessageType() {
    }

    public enum SendState {
        sending, sended, failed
    }
}
