/*
 * Stand-in for the OpenIM SDK: the kind of a conversation.
 */
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, Tribe, Custom
}
