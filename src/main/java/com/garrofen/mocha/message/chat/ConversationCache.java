/*
 * Keeps a process-wide, in-memory map from conversation id to conversation object, shared by all
 * callers through static methods.
 */
package com.garrofen.mocha.message.chat;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话缓存
 */
public final class ConversationCache {
	private static Map<String, AVIMConversation> conversations = new HashMap<>();

	public static AVIMConversation getConversation(String convid) {
		return conversations.get(convid);
	}

	public static void clearConversations() {
		conversations.clear();
	}

	public static void addConversation(AVIMConversation conversation) {
		// Keyed by the conversation's own id, so adding a conversation with an id already present
		// replaces the earlier object.
		conversations.put(conversation.getConversationId(), conversation);
	}

	public static boolean containsConversation(String convid) {
		// Checks for a non-null lookup result rather than key presence.
		return conversations.get(convid) != null;
	}
}
