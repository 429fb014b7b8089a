/*
 * Opens the sender's profile, using the adapter's context and the message captured when the row
 * was bound.
 */
package com.garrofen.mocha.message;

import android.view.View;

import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.profile.NewProfileActivity;

/**
 * 查看消息发送者的资料
 *
 */
final class ProfileClickListener implements View.OnClickListener {
	
	private final MessageListAdapter adapter;
	private final MessageModel messageModel;

	ProfileClickListener(MessageListAdapter messageListAdapter,
			MessageModel messageModel) {
		adapter = messageListAdapter;
		this.messageModel = messageModel;
	}

	@Override
	public void onClick(View v) {
		// Uses the send user ID from the bound message, not the row position, so later list
		// changes do not redirect the tap.
		NewProfileActivity.start(adapter.context, messageModel.getSendUserID());
	}
}
