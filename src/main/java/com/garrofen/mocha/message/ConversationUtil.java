/*
 * Finds the other participant of a two-person conversation.
 */
package com.garrofen.mocha.message;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.List;

public final class ConversationUtil {
	/**
	 * 两人会话中另一方的id
	 */
	public static String getOtherMemberId(AVIMConversation conversation, String curMemberId) {
		if(conversation==null || curMemberId==null)
			return null;
		List<String> members = conversation.getMembers();
		// Returns null for a null argument or any member count other than two.
		if(members.size() != 2)
			return null;
		// When curMemberId is not the first member, the first member is returned, even if
		// curMemberId is not a member at all.
		if(curMemberId.equals(members.get(0)))
			return members.get(1);
		return members.get(0);
	}
}
