/*
 * Stand-in for the OpenIM SDK: what a conversation is with; callers cast it to YWP2PConversationBody or
 * YWTribeConversationBody by the conversation type.
 */
package com.alibaba.mobileim.conversation;

public interface YWConversationBody {
}
