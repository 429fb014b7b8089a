/*
 * Deletes the swiped conversation from the chat manager's conversation store, then reloads the
 * list.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.model.message.ChatRoom;
import com.garrofen.mocha.subscribe.swipe.SwipeMenuListView;

final class SwipeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
	private final MessageCenterFragment activity;

	SwipeDeleteListener(MessageCenterFragment messageCenterActivity) {
		activity = messageCenterActivity;
	}

	@Override
	public boolean onMenuItemClick(int position, int index) {
		// Positions outside chatRooms are ignored, so a stale swipe after the list shrinks deletes
		// nothing.
		if(position>=0 && position<activity.chatRooms.size()) {
			ChatRoom chatRoom = activity.chatRooms.get(position);
			String convId = chatRoom.getConvId();
			// The store is keyed by conversation ID; refreshData runs afterwards so the list no
			// longer shows the deleted conversation.
			activity.chatManager.conversationStore.deleteRoom(convId);
			activity.refreshData();
		}
		return false;
	}
}
