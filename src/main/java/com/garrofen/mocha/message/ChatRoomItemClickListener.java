/*
 * Opens a private chat with the other member of the tapped conversation.
 */
package com.garrofen.mocha.message;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.message.ChatRoom;

final class ChatRoomItemClickListener implements AdapterView.OnItemClickListener {

	private final MessageCenterFragment activity;

	ChatRoomItemClickListener(MessageCenterFragment messageCenterActivity) {
		activity = messageCenterActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ListView positions count header views. With one header, a tap at position 3 maps to
		// chatRooms index 2. A tap on the header itself gives a negative index and is ignored by
		// the check below.
		int actualPos = position - this.activity.listView.getHeaderViewsCount();
		
		if(actualPos>=0 && actualPos<this.activity.chatRooms.size()) {
			ChatRoom chatRoom = activity.chatRooms.get(actualPos);
			PrivateChatActivity.startWithOtherId(activity.getActivity(), chatRoom.getConvId(), chatRoom.getOtherId());
		}
	}
}
